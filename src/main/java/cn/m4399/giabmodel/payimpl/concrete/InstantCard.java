/*
 * Card payment whose order inquiry fails the order as soon as the server stat is not success, and
 * otherwise waits for order_stat 1. The length checks and the dialog come from PayCardImpl.
 */
package cn.m4399.giabmodel.payimpl.concrete;

import android.content.Context;
import android.text.TextUtils;

import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.order.OrderInquiry;
import cn.m4399.giabmodel.payimpl.PayCardImpl;
import cn.m4399.support.ULog;

import org.json.JSONObject;

public class InstantCard extends PayCardImpl {
    public InstantCard(Context context, String channelId) {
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
                    // upstat is never read here. Any stat other than success, including a missing
                    // one, fails the order with code 3.
                    if (!"success".equals(stat)) {
                        String msg1 = rsn.optString("msg", "");
                        String msg2 = rsn.optString("error_msg", "");
                        // "msg":"null"
                        String msg = msg1 + msg2;
                        if (TextUtils.isEmpty(msg) || msg.equals("null")) {
                            msg = mContext.getString(R.string.m4399_giabmodel_unknown_reason);
                        }
                        return new Result(3, false, msg);
                    }
                    String orderStat = rsn.optString("order_stat", "0");
                    if ("1".equals(orderStat)) {
                        return new Result(0, true,
                                R.string.m4399_giabmodel_result_tip_success);
                    }
                }
                // A null response, or stat success with an order_stat other than 1, counts as in
                // progress.
                return new Result(2, true,
                        R.string.m4399_giabmodel_result_common_progress);
            }
        };
    }
}
