/*
 * Recycler adapter over ResourceCollectionsListEntity.ResourceCollectionItemEntity items, with
 * SkinCollectionDelegate as its one delegate, built from the context only.
 * VideoCollecitonsListAdapter uses the same item type with a different delegate.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinCollectionDelegate;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;

public class SkinCollectionsListAdapter extends BaseRecyclerAdapter<ResourceCollectionsListEntity.ResourceCollectionItemEntity> {

    public SkinCollectionsListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new SkinCollectionDelegate(context));
    }
}
