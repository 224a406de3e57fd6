/*
 * Pays through the Alipay SDK. The order response must carry params, sign and order, and a signed
 * request string is built from them and passed to PayTask on the shared executor. The SDK's reply
 * string is parsed into a Result and posted to a main-looper handler. The handler passes it to the
 * observer unless the user has cancelled in the meantime. createRule supplies how an order inquiry
 * response is read.
 */
package cn.m4399.giabmodel.payimpl.concrete;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.order.Order;
import cn.m4399.giabmodel.order.OrderInquiry;
import cn.m4399.giabmodel.payimpl.PayImpl;
import cn.m4399.support.ULog;
import cn.m4399.support.UString;

import com.alipay.sdk.app.PayTask;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class AliPay extends PayImpl {
    /**
     * Bound to the main looper, so observer callbacks run on the UI thread whatever thread the
     * payment ran on. A result that arrives after cancel is not delivered, so the observer gets
     * nothing.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0 && !cancelled) {
                observer.onFinished((Result) msg.obj);
                return true;
            }
            return false;
        }
    });

    public AliPay(Context context, String channelId) {
        super(context, channelId);
    }

    @Override
    public boolean transact(GiabObserver observer, Order order, final JSONObject rsn) {

        if (super.transact(observer, order, rsn)) {
            return true;
        }

        // The context is cast to Activity, so this implementation must be created with an Activity
        // context or the cast throws.
        final PayTask payTask = new PayTask((Activity) mContext);
        ULog.v("Alipay SDK Version: " + payTask.getVersion());
        // The payment call runs on GiabContext's executor, off the calling thread. result is
        // filled there and carried to mHandler as what 0.
        Runnable runnable = new Runnable() {
            private Result result;

            @Override
            public void run() {
                String buildParams = buildParams(rsn);
                // An empty request string, which buildParams returns only on an encoding failure,
                // short-circuits to code 3 without calling the SDK.
                if (TextUtils.isEmpty(buildParams)) {
                    result = new Result(3, false,
                            R.string.m4399_giabmodel_result_rsn_error_data);
                } else {
                    String payRsn = payTask.pay(buildParams, true);
                    result = parseResult(payRsn);
                }

                final Message msg = mHandler.obtainMessage(0, result);
                msg.sendToTarget();
            }
        };
        GiabContext.getInstance().getExecutor().execute(runnable);
        // Returns true at once; the outcome arrives later through mHandler.
        return true;
    }

    @Override
    public Result checkResponse(JSONObject rsn) {
        // isNull is true both for a missing key and for a JSON null, so each of the three fields
        // must hold a real value; otherwise code 3.
        if (rsn != null && !rsn.isNull("params")
                && !rsn.isNull("sign") && !rsn.isNull("order")) {
            return Result.OK;
        }
        return new Result(3, false, R.string.m4399_giabmodel_result_failed_data_miss);
    }

    private String buildParams(JSONObject rsn) {
        String attach = rsn.optString("params");
        String sign = rsn.optString("sign");
        try {
            sign = URLEncoder.encode(sign, "utf-8");
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
        // Example: params a=1 and sign x+y become a=1&sign="x%2By"&sign_type="RSA". The sign is
        // URL-encoded so characters such as + survive, while params is appended as is.
        attach += "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        return attach;
    }

    private Result parseResult(String payRsn) {
        ULog.v(payRsn);
        // Each ;-separated segment is checked; for the segment resultStatus={9000}, the text
        // between resultStatus={ and the last } is 9000. If no segment starts with resultStatus,
        // or the code is not a number, resultCode stays 0 and falls to the default branch.
        String[] split = payRsn.split(";");
        int resultCode = 0;
        for (String s : split) {
            if (s.startsWith("resultStatus")) {
                String code = s.substring(
                        s.indexOf("resultStatus={") +
                                "resultStatus={".length(),
                        s.lastIndexOf("}")
                );
                resultCode = UString.parseInt(code, 0);
            }
        }
        Result result;
        // 9000 maps to the success result (code 0), 6001 to user cancel (code 1), 6002 to network
        // error (code 17), and 4000 and 4001 to failures with code 3. 8000 and any other value,
        // including 0, are reported as in progress (code 2).
        switch (resultCode) {
            case 9000:
                result = new Result(0, true,
                        R.string.m4399_giabmodel_result_tip_success);
                break;
            case 8000:
                // 支付中
                result = new Result(2, true,
                        R.string.m4399_giabmodel_result_common_progress);
                break;
            case 6001:
                result = new Result(1, false,
                        R.string.m4399_giabmodel_result_tip_cancel);
                break;
            case 6002:
                result = new Result(17, false,
                        R.string.m4399_giabmodel_iab_network_error);
                break;
            case 4000:
                result = new Result(3, false,
                        R.string.m4399_giabmodel_result_rsn_system_abnormal);
                break;
            case 4001:
                result = new Result(3, false,
                        R.string.m4399_giabmodel_result_rsn_error_data);
                break;
            default:
                // 处理未知错误
                result = new Result(2, true,
                        R.string.m4399_giabmodel_result_common_progress);
        }
        return result;
    }

    @Override
    public OrderInquiry.Rule createRule() {
        return new OrderInquiry.Rule() {
            @Override
            public Result rule(JSONObject rsn) {
                Result result;
                // Until the server reports stat success with upstat 1, the order counts as in
                // progress. After that, order_stat 1 is success, and any other value is a code 3
                // failure carrying the server's msg, or the unknown-reason text when msg is
                // absent.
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
}
