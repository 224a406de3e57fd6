/*
 * Posts the real name and ID serial to the server, together with the game union, user id and
 * access token taken from the shared GiabContext. The reply is turned into a Result for a
 * GiabObserver. deliverResponse sorts each reply into success, failure or error. The listener
 * built in the observer constructor maps each of those to a Result carrying a message.
 */
package cn.m4399.giabmodel.order.limit;

import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.support.ULog;
import cn.m4399.support.network.GRequest;
import cn.m4399.support.network.GRequestListener;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IdcardSubmitRequest extends GRequest {

    public IdcardSubmitRequest(int method, String url, GRequestListener listener) {
        super(method, url, listener);
    }

    public IdcardSubmitRequest(final GiabObserver observer) {
        // 1 = POST
        super(1, "https://api.example/paysdk/oauth-realname.html", new GRequestListener() {
            @Override
            public void onProgress(String msg, int progress) {
                ULog.v("Submitting id card info...");
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Both server outcomes use the reply's message text, falling back to "Unknown
                // reason" when that key is absent.
                observer.onFinished(new Result(
                        256,
                        true,
                        response.optString("message", "Unknown reason")));
            }

            @Override
            public void onFailure(JSONObject response) {
                observer.onFinished(new Result(
                        257,
                        false,
                        response.optString("message", "Unknown reason")));
            }

            @Override
            public void onError(VolleyError error) {
                // Network errors, and null replies routed here by deliverResponse, carry a fixed
                // string resource instead of server text.
                observer.onFinished(new Result(
                        17,
                        false,
                        R.string.m4399_giabmodel_iab_network_error));
            }
        });
    }

    public void submit(String realName, String idSerial) {
        final Map<String, String> params = new HashMap<String, String>();
        // Expects the shared context to already hold a pay config and a signed-in user; their
        // values are read at submit time, not when the request is built.
        GiabContext context = GiabContext.getInstance();
        params.put("app_union", context.getPayConfig().getGameUnion());
        params.put("uid", context.getUser().getUid());
        params.put("access_token", context.getUser().getAccessToken());

        params.put("real_name", realName);
        params.put("id_serial", idSerial);

        addExtraParams(params);
        GiabContext.getRequestQueue().enqueue(this);
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (mListener != null) {
            if (response == null) {
                mListener.onError(new VolleyError(""));
            } else if ("100".equals(response.optString("code"))) {
                mListener.onSuccess(response);
            } else {
                mListener.onFailure(response);
            }
        }
    }
}
