/*
 * Exchange record list adapter. It registers one ExchangeRecordAdapter delegate, so every
 * ExchangeEntity row is rendered by that delegate.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.withdrawals.ExchangeRecordAdapter;
import com.sj4399.mcpetool.data.source.entities.ExchangeEntity;

/**
 * 描述：兑换记录
 */
public class ExchangeAdapter extends BaseRecyclerAdapter<ExchangeEntity> {

    public ExchangeAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new ExchangeRecordAdapter(context));
    }
}
