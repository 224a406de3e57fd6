/*
 * Fills an unlock-record row from an UnlockedRecordEntity: title with optional payment, date,
 * order id and price. bindEntity forwards to bindView, and getItemViewLayout supplies the
 * unlock-record layout that onCreateViewHolder inflates.
 */
package com.sj4399.mcpetool.app.ui.adapter.withdrawals;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.source.entities.UnlockedRecordEntity;

public abstract class UnlockedRecordBaseAdapter<T> extends BaseItemAdapter<T> {

    public UnlockedRecordBaseAdapter(Context context, int contentType) {
        super(context, contentType);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BaseRecyclerViewHolder(mLayoutInflater.inflate(getItemViewLayout()
                ,parent,false));
    }

    protected void bindEntity (BaseRecyclerViewHolder holder, UnlockedRecordEntity unlockedRecordEntity){
        bindView(holder,unlockedRecordEntity);
    }

    protected void bindView (BaseRecyclerViewHolder holder, UnlockedRecordEntity unlockedRecordEntity){

        TextView titleTV = holder.findView(R.id.text_unlocked_record_title);
        // Only an exactly empty payment gives the title plus two spaces; any other value is
        // appended in brackets. For example, title "Castle" with payment "card" gives "Castle
        // (card)".
        titleTV.setText(unlockedRecordEntity.getTitle() + ( "".equals(unlockedRecordEntity.getPayment())
                ? "  " : ( "  (" + unlockedRecordEntity.getPayment() + ")" )));

        TextView timeTV = holder.findView(R.id.text_unlocked_record_time);
        timeTV.setText(unlockedRecordEntity.getDate());

        TextView orderIdTV = holder.findView(R.id.text_unlocked_record_orderId);
        // Joins the order-id resource string, a colon with no space, and the id.
        orderIdTV.setText(ResourceUtils.getString(R.string.order_id) + ":" + unlockedRecordEntity.getOrderId());

        TextView priceTV = holder.findView(R.id.text_unlocked_record_price);
        // The price is shown exactly as the entity gives it, with no currency suffix added.
        priceTV.setText(unlockedRecordEntity.getPrice());

    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_unlocked_record_list_normal;
    }
}
