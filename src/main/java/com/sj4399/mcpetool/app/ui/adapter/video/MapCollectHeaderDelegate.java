/*
 * Adapter delegate that claims MapCollectHeaderEntity rows and binds them as a collection detail
 * header using a fixed layout. Binding fills the inherited header views from the entity and then
 * runs the base collection-header binding on the same holder.
 */
package com.sj4399.mcpetool.app.ui.adapter.video;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.CollectionHeaderAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapCollectHeaderEntity;

public class MapCollectHeaderDelegate extends CollectionHeaderAdapter {
    public MapCollectHeaderDelegate(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public boolean isForViewType(@NonNull Object data, int position) {
        return matchesMapCollectHeader((DisplayItem) data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindMapCollectHeader((DisplayItem) data, position, holder);
    }

    /**
     * Position plays no part, so any MapCollectHeaderEntity matches and every other DisplayItem
     * returns false.
     */
    public boolean matchesMapCollectHeader(@NonNull DisplayItem item, int position) {
        if (item instanceof MapCollectHeaderEntity) {
            return true;
        }
        return false;
    }

    /**
     * The entity's own header data is bound first, and the base class binding runs afterwards on
     * the same holder. The cast relies on matchesMapCollectHeader having accepted the item.
     */
    public void bindMapCollectHeader(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        MapCollectHeaderEntity entity = (MapCollectHeaderEntity) item;
        bindHeader(holder, entity);
        super.onBindViewHolder(item, position, holder);
    }

    /**
     * Returns this layout whatever layoutResId the constructor received.
     */
    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_map_collections_detail_header;
    }
}
