/*
 * Fills a withdrawal-record row from a WithdrawalsRecordEntity: destination account and bank,
 * amount, colored state, time and order id. bindEntity forwards to bindView. The money and state
 * lines are built as HTML font markup and turned into colored spans by Html.fromHtml.
 */
package com.sj4399.mcpetool.app.ui.adapter.withdrawals;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.source.entities.WithdrawalsRecordEntity;

public abstract class WithdrawalsRecordBaseAdapter<T> extends BaseItemAdapter<T> {

    public WithdrawalsRecordBaseAdapter(Context context, int contentType) {
        super(context, contentType);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BaseRecyclerViewHolder(mLayoutInflater.inflate(getItemViewLayout()
                ,parent,false));
    }

    protected void bindEntity (BaseRecyclerViewHolder holder,WithdrawalsRecordEntity withdrawalsRecordEntity){
        bindView(holder,withdrawalsRecordEntity);
    }

    protected void bindView (BaseRecyclerViewHolder holder,WithdrawalsRecordEntity withdrawalsRecordEntity){

        // Takes characters 0 up to length minus 4 of the account, so an eight-character account
        // keeps its first four. getAccount must not return null, because length is called on it.
        String acount = StringUtils.substring(withdrawalsRecordEntity.getAccount(),
                0, withdrawalsRecordEntity.getAccount().length() - 4);

        TextView typesTV = holder.findView(R.id.text_withdrawals_type);
        // An empty or null bank gives two trailing spaces; otherwise the bank is appended in
        // brackets after the account part.
        typesTV.setText(ResourceUtils.getString(R.string.withdrawals_to_bank)  + acount + (TextUtils.isEmpty(withdrawalsRecordEntity.getBank())
                ? "  " : ( "  (" + withdrawalsRecordEntity.getBank() + ")" )));

        TextView moneyTV = holder.findView(R.id.text_withdrawals_money);
        // Only the amount sits inside the font tag, so the label before it keeps the default
        // color.
        Spanned moneyStr = Html.fromHtml(ResourceUtils.getString(R.string.amount_of_money) + ":  <font color='#ff8c26'>" + withdrawalsRecordEntity.getMoney() + "</font>");
        moneyTV.setText(moneyStr);

        TextView stateTV = holder.findView(R.id.text_withdrawals_state);
        Spanned state;
        String type =  withdrawalsRecordEntity.getState();
        // States "0", "1" and "2" all map to the in-progress label, "3" to failure and "4" to
        // success, each in its own color. getState must not return null, since equals is called on
        // it.
        if (type.equals("0") || type.equals("1") || type.equals("2")){
                state = Html.fromHtml(ResourceUtils.getString(R.string.state) + ":  <font color='#5680fb'>" + ResourceUtils.getString(R.string.withdrawals_state_ing) + "</font>");
        }else if (type.equals("3")) {
            state = Html.fromHtml(ResourceUtils.getString(R.string.state) + ":  <font color='#f85050'>" + ResourceUtils.getString(R.string.withdrawals_state_failure) + "</font>");
        }else if (type.equals("4")){
            state = Html.fromHtml(ResourceUtils.getString(R.string.state)+":  <font color='#65ca00'>" + ResourceUtils.getString(R.string.withdrawals_state_success) +"</font>");
        }else {
            // Any other state shows only the other label, without the state prefix that the known
            // cases carry.
            state = Html.fromHtml("<font color='#65ca00'>" + ResourceUtils.getString(R.string.other) + "</font>");
        }
        stateTV.setText(state);

        TextView timeTV = holder.findView(R.id.text_withdrawals_time);
        timeTV.setText(withdrawalsRecordEntity.getAdd_time());

        TextView orderIdTV = holder.findView(R.id.text_withdrawals_order_id);
        // This order-id line uses a colon and two spaces, unlike the unlock-record row, which uses
        // a bare colon.
        orderIdTV.setText(ResourceUtils.getString(R.string.order_id) + ":  " + withdrawalsRecordEntity.getOrderId());

    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_withdrawals_record_list_normal;
    }
}
