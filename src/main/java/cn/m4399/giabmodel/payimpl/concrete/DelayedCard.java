/*
 * Card payment whose order inquiry only ever reports success or in-progress, never failure; the
 * length checks and the dialog come from PayCardImpl.
 */
package cn.m4399.giabmodel.payimpl.concrete;

import android.content.Context;

import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.order.OrderInquiry;
import cn.m4399.giabmodel.payimpl.PayCardImpl;
import cn.m4399.support.ULog;

import org.json.JSONObject;

public class DelayedCard extends PayCardImpl {

    public DelayedCard(Context context, String channelId) {
        super(context, channelId);
    }

    @Override
    public OrderInquiry.Rule createRule() {
        return new OrderInquiry.Rule() {
            @Override
            public Result rule(JSONObject rsn) {
                ULog.v(rsn);
                if (rsn != null) {
                    String stat = rsn.optString("stat", "error");
                    int upstat = rsn.optInt("upstat", 0);
                    String orderStat = rsn.optString("order_stat", "0");
                    // All three must hold: stat success, upstat 1 and order_stat 1. A null
                    // response, a failed stat or any other combination yields the in-progress
                    // result, code 2.
                    if ("success".equals(stat) && 1 == upstat && "1".equals(orderStat)) {
                        return new Result(0, true,
                                R.string.m4399_giabmodel_result_tip_success);
                    }
                }
                return new Result(2, true,
                        R.string.m4399_giabmodel_result_common_progress);
            }
        };
    }
}
