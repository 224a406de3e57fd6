/*
 * List adapter for UnlockedRecordEntity items whose constructor only adds one behaviour:
 * registering an UnlockedRecordAdapter delegate, built with the same context, to render each row.
 */
package com.sj4399.mcpetool.app.ui.adapter.mywallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.withdrawals.UnlockedRecordAdapter;
import com.sj4399.mcpetool.data.source.entities.UnlockedRecordEntity;

public class UnlockedRecordListAdapter extends BaseRecyclerAdapter<UnlockedRecordEntity>{

  public UnlockedRecordListAdapter(RecyclerView view, Context context) {
    super(view, context, null);
    delegatesManager.addDelegate(new UnlockedRecordAdapter(context));
  }
}
