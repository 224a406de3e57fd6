/*
 * Asks the server whether the current user may pay a given amount, and reports one Result to the
 * observer. A caller builds the request with an observer, then calls validateIdCardInfo, which
 * adds the user and amount parameters and enqueues this request on the shared queue. The listener
 * turns each outcome into a Result. Success carries code 256, a failure maps the server's "stat"
 * string to a code, and a network error gives code 17. Every listener path except onProgress calls
 * onFinished once.
 */
package cn.m4399.giabmodel.order;

import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.support.network.GRequest;
import cn.m4399.support.network.GRequestListener;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request id-card state to validate pay limit.
 */
public class OrderLimitRequest extends GRequest {
    /**
     * The observer is captured by the anonymous listener, so every result of this request goes to
     * it. onProgress is left empty, so no progress reaches the observer.
     */
    public OrderLimitRequest(final GiabObserver observer) {
        super(Request.Method.POST, "https://pay.vendor.example/sdk_pay_notify.php?ac=check_idcard",
                new GRequestListener() {
                    @Override
                    public void onProgress(String message, int percentage) {

                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        // A missing "msg" gives an empty message here, unlike the failure path,
                        // which falls back to a string resource.
                        observer.onFinished(new Result(256, true,
                                json.optString("msg", "")));
                    }

                    @Override
                    public void onFailure(JSONObject json) {
                        // The empty-string default keeps stat non-null, so the equals calls below
                        // cannot throw. A missing stat matches no branch and ends in the final
                        // else.
                        String stat = json.optString("stat", "");

                        Result result;
                        // This fallback text is used whenever the reply has no "msg". For example,
                        // stat "idcard_less_18" without "msg" gives Result(33, false, defMsg).
                        final String defMsg = GiabContext.getAppContext().getString(
                                R.string.m4399_giabmodel_prompt_unknown_limit);

                        // A failure reply whose stat is "ok" is still reported as success with
                        // code 256, the same as onSuccess.
                        if (stat.equals("ok")) {
                            // success
                            result = new Result(256, true,
                                    json.optString("msg", defMsg));
                        } else if (stat.equals("idcard_none")) {
                            result = new Result(35, false,
                                    json.optString("msg", defMsg));
                        } else if (stat.equals("idcard_none_money")) {
                            result = new Result(36, false,
                                    json.optString("msg", defMsg));
                        } else if (stat.equals("idcard_less_8_money")
                                || stat.equals("idcard_less_8")) {
                            // Under 8 years old.
                            result = new Result(32, false,
                                    json.optString("msg", defMsg));
                        } else if (stat.equals("idcard_less_18_money")
                                || stat.equals("idcard_less_18")) {
                            // Under 18 years old.
                            result = new Result(33, false,
                                    json.optString("msg", defMsg));
                        } else if (stat.equals("idcard_more_18_money")
                                || stat.equals("idcard_more_18")) {
                            // 18 years old or more.
                            result = new Result(34, false,
                                    json.optString("msg", defMsg));
                        } else if (stat.equals("idcard_false_money") || stat.equals("idcard_false")) {
                            // Invalid ID card information.
                            result = new Result(37, false,
                                    json.optString("msg", defMsg));
                        } else if (stat.equals("request_unusual")) {
                            // Requests too frequent.
                            result = new Result(17, false,
                                    R.string.m4399_giabmodel_iab_request_frequently);
                        } else if (stat.equals("error")) {
                            result = new Result(30, false,
                                    json.optString("msg", defMsg));
                        } else {
                            // Any unlisted stat, including an empty one, yields code 17 with a
                            // fixed resource string rather than the server's message.
                            result = new Result(17, false,
                                    R.string.m4399_giabmodel_iab_abnormal_request);
                        }
                        observer.onFinished(result);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // The VolleyError is not inspected, so every network failure produces the
                        // same result.
                        observer.onFinished(new Result(17, false,
                                R.string.m4399_giabmodel_iab_network_error));
                    }
                });
    }

    /**
     * Inquiry pay limitation with the order information.
     *
     * @param payMoney The money to pay.
     */
    public void validateIdCardInfo(int payMoney) {
        Map<String, String> params = new HashMap<>();

        // User and pay config are read from the shared context at call time, so a user must be
        // available there before this is called.
        GiabContext giabContext = GiabContext.getInstance();
        // game_union, uid, token, uname, pay_money
        params.put("game_union", giabContext.getPayConfig().getGameUnion());
        params.put("uid", giabContext.getUser().getUid());
        params.put("token", giabContext.getUser().getAccessToken());
        params.put("uname", giabContext.getUser().getUname());
        params.put("pay_money", String.valueOf(payMoney));

        addExtraParams(params);
        // The parameters are attached before enqueueing so they travel with this request. The
        // reply arrives later through the listener set in the constructor.
        GiabContext.getRequestQueue().enqueue(this);
    }
}
