/*
 * List adapter for WithdrawalsRecordEntity items whose constructor only adds one behaviour:
 * registering a WithdrawalsRecordAdapter delegate, built with the same context, to render each
 * row.
 */
package com.sj4399.mcpetool.app.ui.adapter.mywallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.withdrawals.WithdrawalsRecordAdapter;
import com.sj4399.mcpetool.data.source.entities.WithdrawalsRecordEntity;

public class WithdrawalsRecordListAdapter extends BaseRecyclerAdapter<WithdrawalsRecordEntity>{

  public WithdrawalsRecordListAdapter(RecyclerView view, Context context) {
    super(view, context, null);
    delegatesManager.addDelegate(new WithdrawalsRecordAdapter(context));
  }
}
