/*
 * Binds resource collection list entries by running the base bind of CollectionsListAdapter and
 * then its bindCollection helper.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.app.ui.adapter.base.CollectionsListAdapter;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;

public class ResourceCollectionsAdapter extends CollectionsListAdapter<ResourceCollectionsListEntity.ResourceCollectionItemEntity> {

    public ResourceCollectionsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ResourceCollectionsListEntity.ResourceCollectionItemEntity t, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The base bind runs first; bindCollection then fills the collection fields.
        super.onBindViewHolder(t, position, holder);
        bindCollection(holder, t);
    }
}
