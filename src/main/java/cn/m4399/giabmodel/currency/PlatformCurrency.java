/*
 * Holds the user's platform balance as a float, where -1 means unknown, and fetches it from the
 * pay server with an "amount" request. The no-argument refresh updates it in the background. The
 * observer version answers at once when a balance is already known, and otherwise queries and
 * reports SUCCESS or a code 257 failure. Both versions write the field from the request callbacks,
 * and getBalance truncates it to an int.
 */
package cn.m4399.giabmodel.currency;

import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.api.GiabUser;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.network.Urls;
import cn.m4399.support.ULog;
import cn.m4399.support.UString;
import cn.m4399.support.network.GRequest;
import cn.m4399.support.network.GRequestListener;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlatformCurrency {
    /**
     * Stays -1 until a query succeeds and returns to -1 after a failed query; a value of 0 or more
     * counts as known.
     */
    private float balance = -1;
    public static final float BALANCE_ZERO = 0;
    public final float noBalance = -1;

    public int getBalance() {
        return (int) balance;
    }

    public PlatformCurrency() {
    }

    /**
     * Refresh platform-balance for normal user.
     */
    public void refreshBalance() {
        YoubiQueryRequest request = new YoubiQueryRequest(new GRequestListener() {
            @Override
            public void onProgress(String msg, int process) {
                ULog.v("Querying youbi for new user...");
            }

            @Override
            public void onSuccess(JSONObject data) {
                // A response without amount leaves the previous balance. An amount object lacking
                // the u_avallable_amount key sets 0, and otherwise the text is parsed with
                // noBalance as the default.
                if (data.isNull("amount"))
                    return;
                JSONObject amountObj = data.optJSONObject("amount");
                if (null != amountObj && !amountObj.isNull("u_avallable_amount")) {
                    balance = UString.parseFloat(amountObj.optString("u_avallable_amount"), noBalance);
                } else {
                    balance = BALANCE_ZERO;
                }
            }

            @Override
            public void onFailure(JSONObject error) {
                balance = noBalance;
            }

            @Override
            public void onError(VolleyError error) {
                balance = noBalance;
            }
        });
        GiabContext.getRequestQueue().enqueue(request);
    }

    /**
     * Refresh youbi-balance according to the account type.
     *
     * @param observer The result processor.
     */
    public void refreshBalance(final GiabObserver observer) {
        // Balance has been init.
        if (balance > noBalance) {
            observer.onFinished(Result.SUCCESS);
            return;
        }
        YoubiQueryRequest request = new YoubiQueryRequest(new GRequestListener() {
            @Override
            public void onProgress(String msg, int process) {
                ULog.v("Querying youbi for new user...");
            }

            @Override
            public void onSuccess(JSONObject data) {
                JSONObject amountObj = data.optJSONObject("amount");
                // Unlike the background refresh, a missing amount object here reports failure and
                // keeps the current balance.
                if (null != amountObj) {
                    balance = UString.parseFloat(amountObj.optString("u_avallable_amount"), noBalance);
                    observer.onFinished(Result.SUCCESS);
                } else {
                    observer.onFinished(new Result(257, false, ""));
                }
            }

            @Override
            public void onFailure(JSONObject error) {
                balance = noBalance;
                observer.onFinished(new Result(257, false, ""));
            }

            @Override
            public void onError(VolleyError error) {
                balance = noBalance;
                observer.onFinished(new Result(257, false, ""));
            }
        });
        GiabContext.getRequestQueue().enqueue(request);
    }

    private static class YoubiQueryRequest extends GRequest {

        public YoubiQueryRequest(GRequestListener listener) {
            super(1, Urls.URL_PAY_BASE, listener);
        }

        /**
         * Sends ac=amount with the current user's uid and token and the configured game_union, all
         * read from GiabContext when getParams runs.
         */
        @Override
        public Map<String, String> getParams() {
            HashMap<String, String> params = new HashMap<>();
            params.put("ac", "amount");
            GiabUser user = GiabContext.getInstance().getUser();
            params.put("uid", user.getUid());
            params.put("token", user.getAccessToken());
            params.put("game_union", GiabContext.getInstance().getPayConfig().getGameUnion());
            return params;
        }
    }
}
