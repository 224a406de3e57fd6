/*
 * List adapter for MapEntity items whose constructor only adds one behaviour: registering a
 * MapAdapter delegate, built with the same context, to render each row.
 */
package com.sj4399.mcpetool.app.ui.adapter.mywallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.withdrawals.MapAdapter;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

public class UnlockedResMapListAdapter extends BaseRecyclerAdapter<MapEntity>{

  public UnlockedResMapListAdapter(RecyclerView view, Context context) {
    super(view, context, null);
    delegatesManager.addDelegate(new MapAdapter(context));
  }
}
