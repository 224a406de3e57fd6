/*
 * Binds the header row of a map collection detail list; it claims only MapCollectHeaderEntity
 * items. Binding fills the header through the inherited bindHeader and then runs the base bind.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.CollectionHeaderAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapCollectHeaderEntity;

public class CollectHeaderAdapter extends CollectionHeaderAdapter<DisplayItem> {
    public CollectHeaderAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_map_collections_detail_header;
    }

    @Override
    public boolean isForViewType(@NonNull DisplayItem item, int position) {
        // Any other DisplayItem is left for the other delegates in the same list.
        return item instanceof MapCollectHeaderEntity;
    }

    /**
     * The cast relies on isForViewType having accepted only MapCollectHeaderEntity. The header is
     * bound before the base class bind runs.
     */
    @Override
    public void onBindViewHolder(@NonNull DisplayItem t, int position, @NonNull BaseRecyclerViewHolder holder) {
        MapCollectHeaderEntity headerEntity = (MapCollectHeaderEntity) t;
        bindHeader(holder, headerEntity);
        super.onBindViewHolder(t, position, holder);
    }
}
