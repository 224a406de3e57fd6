/*
 * List adapter for MapPayEntity items whose constructor only adds one behaviour: registering a
 * PaidMapAdapter delegate, built with the same context, to render each row.
 */
package com.sj4399.mcpetool.app.ui.adapter.mywallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.withdrawals.PaidMapAdapter;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;

public class MyPaidResMapListAdapter extends BaseRecyclerAdapter<MapPayEntity>{

  public MyPaidResMapListAdapter(RecyclerView view, Context context) {
    super(view, context, null);
    delegatesManager.addDelegate(new PaidMapAdapter(context));
  }
}
