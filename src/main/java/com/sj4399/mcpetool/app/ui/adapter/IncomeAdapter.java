/*
 * Shows income records in a RecyclerView; the one delegate, built from the context, renders every
 * IncomeEntity row, and the base adapter gets null as its third argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.withdrawals.IncomeRecordAdapter;
import com.sj4399.mcpetool.data.source.entities.IncomeEntity;

public class IncomeAdapter extends BaseRecyclerAdapter<IncomeEntity> {

    public IncomeAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new IncomeRecordAdapter(context));
    }
}
