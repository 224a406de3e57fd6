/*
 * Binds income record entries to rows of the income-record layout. isForViewType and
 * onBindViewHolder forward to accepts and bindItem, which accept every item and copy title, coin
 * amount and date into text views by id.
 */
package com.sj4399.mcpetool.app.ui.adapter.withdrawals;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.data.source.entities.IncomeEntity;

/**
 * 收益记录适配器
 */
public class IncomeRecordAdapter extends BaseItemAdapter<IncomeEntity> {

    @Override
    public boolean isForViewType(@NonNull IncomeEntity entity, int position) {
        return accepts(entity, position);
    }

    @Override
    public void onBindViewHolder(@NonNull IncomeEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindItem(entity, position, holder);
    }

    public IncomeRecordAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_income_exchange_record;
    }

    /**
     * Always true, so no income record is rejected by position or content.
     */
    public boolean accepts(@NonNull IncomeEntity entity, int position) {
        return true;
    }

    public void bindItem(@NonNull IncomeEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        // Unlike the exchange adapter, the title is set as plain text, so any markup in it appears
        // exactly as written.
        holder.setText(R.id.text_income_expense_record_title, entity.getTitle());
        holder.setText(R.id.text_income_expense_record_money, entity.getCoin());
        holder.setText(R.id.text_income_expense_record_time, entity.getDate());
    }
}
