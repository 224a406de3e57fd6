/*
 * Binds exchange record entries to rows of the exchange-record layout. The list calls
 * isForViewType and onBindViewHolder, which hand straight to accepts and bindItem. bindItem fills
 * four text views, looked up by id, from the entity.
 */
package com.sj4399.mcpetool.app.ui.adapter.withdrawals;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.data.source.entities.ExchangeEntity;

/**
 * 兑换记录适配器
 */
public class ExchangeRecordAdapter extends BaseItemAdapter<ExchangeEntity> {

    @Override
    public boolean isForViewType(@NonNull ExchangeEntity entity, int position) {
        return accepts(entity, position);
    }

    @Override
    public void onBindViewHolder(@NonNull ExchangeEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindItem(entity, position, holder);
    }

    public ExchangeRecordAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_exchange_record;
    }

    /**
     * Returns true for every entity and position, so this adapter takes every exchange record it
     * is offered.
     */
    public boolean accepts(@NonNull ExchangeEntity entity, int position) {
        return true;
    }

    public void bindItem(@NonNull ExchangeEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        TextView tvTitle = (TextView) holder.findView(R.id.text_income_expense_record_title);
        // The title goes through Html.fromHtml, so any markup in it is rendered as styled text
        // rather than shown literally.
        tvTitle.setText(Html.fromHtml(entity.getTitle()));
        holder.setText(R.id.text_income_expense_record_money, entity.getCoin());
        holder.setText(R.id.text_income_expense_record_time, entity.getDate());
        // The order id is prefixed with a fixed order-number label written in the code rather than
        // taken from a string resource.
        holder.setText(R.id.text_income_expense_record_orderid, "单号：" + entity.getOrderId());
    }
}
