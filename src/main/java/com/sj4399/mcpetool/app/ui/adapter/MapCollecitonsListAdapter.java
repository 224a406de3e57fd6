/*
 * Lists resource collection entries in a RecyclerView through one delegate, so every collection
 * row is rendered the same way, and the base adapter gets null as its third argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.ResourceCollectionsAdapter;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;

public class MapCollecitonsListAdapter extends BaseRecyclerAdapter<ResourceCollectionsListEntity.ResourceCollectionItemEntity> {

    public MapCollecitonsListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new ResourceCollectionsAdapter(context));
    }

}
