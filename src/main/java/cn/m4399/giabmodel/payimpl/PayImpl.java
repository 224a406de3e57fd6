package cn.m4399.giabmodel.payimpl;

import android.content.Context;

import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.channel.Channel;
import cn.m4399.giabmodel.order.Order;
import cn.m4399.giabmodel.order.OrderInquiry;
import cn.m4399.support.ULog;

import org.json.JSONObject;

/**
 * Base of the payment implementations. It checks the preconditions of an
 * order and the response of the created order before the transaction.
 */
public abstract class PayImpl {
    protected Context mContext;
    final Channel channel;
    final String channelId;
    protected GiabObserver observer;
    /**
     * Set by cancel(). AliPay reads it to drop results that arrive after cancellation.
     */
    protected boolean cancelled;

    protected PayImpl(Context context, String channelId) {
        mContext = context;
        this.channelId = channelId;
        // The channel is looked up once from the global pay config. The raw id is kept in
        // channelId.
        channel = getGiabContext().getPayConfig().getChannel(this.channelId);
    }

    /**
     * Validate the channel regarding the implement.
     *
     * @return The check result
     */
    protected Result checkChannel() {
        return Result.OK;
    }

    /**
     * Validate the order regarding the implement.
     *
     * @param order The order to be validated
     * @return The check result
     */
    protected Result checkOrder(Order order) {
        return Result.OK;
    }

    /**
     * Validate the response.
     *
     * @param rsn Normal response data if order is created successfully
     * @return The check result
     */
    protected abstract Result checkResponse(JSONObject rsn);

    /**
     * Check whether the preconditions are met.
     *
     * @param order The order to pay
     * @return The result to check the order
     */
    public Result preTransact(Order order) {
        // User info should be checked before transaction.
        if (getGiabContext().getUser().isNull()) {
            // The user check comes first, so a missing user is reported before any channel or
            // order error.
            return new Result(30, false, R.string.m4399_giabmodel_iab_user_info_error);
        }
        Result result = checkChannel();
        // checkOrder runs only when checkChannel succeeded, so at most one failure is returned.
        if (result.isSuccess()) result = checkOrder(order);
        return result;
    }

    /**
     * Transact the order.
     * <p>
     * <strong>Class extended should invoke super to check response first.</strong>
     *
     * @param observer Assign to 'this.observer' to use the method set
     * @param order    The order to be transacted
     * @param rsn      The response from 4399 pay
     * @return true if the response failed the check and the observer has been
     * notified, false otherwise
     */
    public boolean transact(GiabObserver observer, Order order, JSONObject rsn) {
        // The observer is stored only when the response passes. A failed check notifies the given
        // observer without storing it.
        Result result = checkResponse(rsn);
        if (!result.isSuccess()) {
            observer.onFinished(result);
            return true;
        }
        this.observer = observer;
        return false;
    }

    public abstract OrderInquiry.Rule createRule();

    public void cancel() {
        ULog.v("User cancel when transact order");
        cancelled = true;
    }

    /**
     * After this call mContext is null, and any later method that uses it throws a
     * NullPointerException.
     */
    public void destruct() {
        mContext = null;
    }

    private GiabContext getGiabContext() {
        return GiabContext.getInstance();
    }
}
