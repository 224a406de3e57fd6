package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.PayItemAdapter;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;

/**
 * Lists paid map entries in a RecyclerView through one delegate built with 0, so every
 * MapPayEntity row is rendered the same way.
 */
public class MapPayListAdapter extends BaseRecyclerAdapter<MapPayEntity> {
    public MapPayListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new PayItemAdapter(context, 0));
    }
}
