/*
 * Pays by handing an mqqapi URL from the order response to whatever installed app handles it.
 * checkChannel, run by preTransact, first confirms that some installed activity resolves the fixed
 * QQPAY URI. transact then launches the response URL and reports in-progress straight away. The
 * rule from createRule reads the server's order status.
 */
package cn.m4399.giabmodel.payimpl.concrete;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.order.Order;
import cn.m4399.giabmodel.order.OrderInquiry;
import cn.m4399.giabmodel.payimpl.PayImpl;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONObject;

public class QQWallet extends PayImpl {
    public QQWallet(Context context, String channelId) {
        super(context, channelId);
    }

    @Override
    protected Result checkResponse(JSONObject rsn) {
        // 检查拉起支付的 URL 是否为正确格式，即是否为 mqqapi
        boolean isQQPayUrl = false;
        if (rsn != null) {
            String url = rsn.optString("url", "");
            // A null response, or any url not starting with mqqapi, including a missing one, fails
            // with code 257.
            isQQPayUrl = url.startsWith("mqqapi");
        }
        return isQQPayUrl ? Result.OK :
                new Result(257, false,
                        R.string.m4399_giabmodel_iab_data_miss);
    }

    @Override
    public boolean transact(GiabObserver observer, Order order, JSONObject rsn) {

        if (super.transact(observer, order, rsn)) {
            return true;
        }

        // super.transact has stored the observer, so this.observer is the same object as the
        // parameter here.
        Uri uri = Uri.parse(rsn.optString("url"));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // A successful launch only means the other app opened, so the result is progress code
            // 2, not success. Any exception, such as no activity for the URI, becomes code 3 with
            // the unknown-reason text.
            mContext.startActivity(intent);
            this.observer.onFinished(new Result(2, true,
                    R.string.m4399_giabmodel_result_common_progress));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            this.observer.onFinished(new Result(3, false,
                    R.string.m4399_giabmodel_unknown_reason));
        }
        return true;
    }

    @Override
    public OrderInquiry.Rule createRule() {
        return new OrderInquiry.Rule() {
            @Override
            public Result rule(JSONObject rsn) {
                Result result;
                // Progress until stat success and upstat 1. Then order_stat 1 means success, and
                // anything else is a code 3 failure with the server's msg, or the unknown-reason
                // text when msg is missing.
                if (rsn == null || !"success".equals(rsn.optString("stat", "error")) ||
                        1 != rsn.optInt("upstat", 0)) {
                    result = new Result(2, true,
                            R.string.m4399_giabmodel_result_common_progress);
                } else if ("1".equals(rsn.optString("order_stat", "0"))) {
                    result = new Result(0, true,
                            R.string.m4399_giabmodel_result_tip_success);
                } else {
                    String msg = rsn.optString("msg",
                            GiabContext.getAppContext().getString(R.string.m4399_giabmodel_unknown_reason));
                    result = new Result(3, false, msg);
                }
                return result;
            }
        };
    }

    @Override
    protected Result checkChannel() {
        // Only probes whether an activity can handle QQPAY; nothing is launched here. With no
        // handler, the install tip comes back with code 257 and preTransact skips checkOrder.
        Intent intent = new Intent(
                Intent.ACTION_VIEW, Uri.parse(QQPAY));
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            return Result.OK;
        }
        return new Result(257, false,
                R.string.m4399_giabmodel_qq_wallet_install_tips);
    }

    /**
     * Fixed probe URI used in this class only by checkChannel.
     */
    private final static String QQPAY = "mqqapi://forward/url?src_type=web&style=default" +
            "&=1&version=1&url_prefix=aHR0cHM6Ly9teXVuLnRlbnBheS5jb20vbXFxL3BheS9pbmRleC5zaHRt" +
            "bD9zY2hlbWE9bTQzOTlzZGs6Ly9wb3JkZXI9MjAxNjA3MTIxOTQxMDczMzIzMzAwNyZhcHBfanVtcD0xJl" +
            "93dj0xMDI3JnQ9MVYzZDY4OTZkZmQwN2M0YmMwNzA1ZDQ5OWVlYTU1ZDI=";
}
