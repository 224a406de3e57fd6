/*
 * Adapter delegate that binds one resource collection entry per row. The base
 * CollectionsListAdapter binding runs first, then bindCollection fills the row from the entry. It
 * does not override isForViewType, so the choice of rows is left to the base class.
 */
package com.sj4399.mcpetool.app.ui.adapter.video;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.app.ui.adapter.base.CollectionsListAdapter;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;

public class ResourceCollectionsDelegate extends CollectionsListAdapter {
    public ResourceCollectionsDelegate(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindCollectionItem((ResourceCollectionsListEntity.ResourceCollectionItemEntity) data, position, holder);
    }

    /**
     * The cast in onBindViewHolder requires every row routed here to be a
     * ResourceCollectionItemEntity.
     */
    public void bindCollectionItem(@NonNull ResourceCollectionsListEntity.ResourceCollectionItemEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        bindCollection(holder, item);
    }
}
