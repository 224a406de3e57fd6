/*
 * Binds one skin collection entry through CollectionsListAdapter's shared bindCollection helper.
 * Only onBindViewHolder is overridden, so item matching and the layout are left to the base class,
 * whose constructor here takes no view type.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.app.ui.adapter.base.CollectionsListAdapter;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;

/**
 * 皮肤收藏列表资源处理器
 */
public class SkinCollectionDelegate extends CollectionsListAdapter {

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The item is cast straight to ResourceCollectionItemEntity, so any other item type throws
        // ClassCastException.
        bindCollectionItem((ResourceCollectionsListEntity.ResourceCollectionItemEntity) item, position, holder);
    }

    public SkinCollectionDelegate(Context context) {
        super(context);
    }

    public void bindCollectionItem(@NonNull ResourceCollectionsListEntity.ResourceCollectionItemEntity item,
                                   int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        // Base binding runs before the shared collection fields are filled.
        bindCollection(holder, item);
    }
}
