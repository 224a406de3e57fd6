package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.FreeEntityAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.PayEntityAdapter;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

/**
 * Lists MapEntity rows through two delegates, one for free maps built with 0 and one for paid maps
 * built with 1, both sharing a single list.
 */
public class MapListAdapter extends BaseRecyclerAdapter<MapEntity> {
    public MapListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new FreeEntityAdapter(context, 0));
        delegatesManager.addDelegate(new PayEntityAdapter(context, 1));
    }
}
