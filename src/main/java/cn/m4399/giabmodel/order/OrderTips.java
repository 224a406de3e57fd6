package cn.m4399.giabmodel.order;

import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.network.Urls;
import cn.m4399.support.network.GRequest;
import cn.m4399.support.network.GRequestListener;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The tips for payment after this time order has finished, either successful or failed: the
 * service hotline, the help URL, the prompt and the warm tips fetched from the server.
 */
public class OrderTips implements GRequestListener {
    /**
     * The value of "hotline" in json from {@link Urls#getResultUrl()} for service. The default
     * value is {@link #defaultHotline()}.
     */
    private String hotline = defaultHotline();

    /**
     * The value of "helpurl" in json from {@link Urls#getResultUrl()} for help. The default value
     * is {@link #defaultHelpUrl()}.
     */
    private String helpUrl = defaultHelpUrl();

    /**
     * The value of "prompt" in json from {@link Urls#getResultUrl()} for payment!
     */
    private String prompt;

    /**
     * The status of payment this time, sent to {@link Urls#getResultUrl()}.
     */
    private final int status;

    /**
     * The warm tips for this order.
     */
    private String[] warmTips;

    /**
     * Null until inquiryResult() or cancel() sets it; request callbacks rely on it being set.
     */
    private GiabObserver observer;

    /**
     * Create a OrderTips to show a warm prompt for this order.
     *
     * @param status The status of this order.
     * @param prompt The specified prompt about this order.
     * @param warmTips The default warm tips.
     */
    public OrderTips(int status, String prompt, String[] warmTips) {
        this.status = status;
        this.prompt = prompt;
        // These tips stay in place unless the server returns a non-empty "warmtips" array.
        this.warmTips = warmTips;
    }

    /**
     * Inquiry the final result of charging this time!
     *
     * @param channelId The payment id of this order!
     * @param observer The listener for the result inquiring.
     */
    public void inquiryResult(String channelId, GiabObserver observer) {
        this.observer = observer;
        this.observer.onProgress("Inquiring recharging result...", 5);

        Map<String, String> params = new HashMap<>();
        params.put("channel_id", channelId);
        params.put("status", String.valueOf(status));

        GRequest request = new GRequest(Request.Method.POST, Urls.getResultUrl(), this);
        request.setShouldCache(false);
        request.addExtraParams(params);
        GiabContext.getRequestQueue().enqueue(request);
    }

    /**
     * Cancel the inquiring after this has been set, be not use anymore.
     */
    public void cancel() {
        this.observer = new GiabObserver.DummyObserver();
    }

    @Override
    public void onProgress(String message, int percentage) {
        this.observer.onProgress(message, percentage);
    }

    @Override
    public void onSuccess(JSONObject json) {
        observer.onProgress("Inquiring already success and go to parse it...", 95);
        hotline = json.optString("hotline", defaultHotline());
        helpUrl = json.optString("helpurl", defaultHelpUrl());
        // The server prompt replaces the given one only when status is 2 or less; a missing
        // "prompt" keeps the current value.
        if (status <= 2) {
            prompt = json.optString("prompt", prompt);
        }
        JSONArray tipsArray = json.optJSONArray("warmtips");
        int length = tipsArray == null ? 0 : tipsArray.length();
        // A non-empty array replaces the tips entirely; a missing or empty one keeps the previous
        // tips.
        if (length > 0) {
            warmTips = new String[length];
            for (int i = 0; i < length; i++) {
                warmTips[i] = tipsArray.optString(i);
            }
        }
        observer.onProgress("Parse order tips finished...", 100);
        observer.onFinished(Result.OK);
    }

    @Override
    public void onFailure(JSONObject json) {
        // Even on failure, hotline and help URL are refreshed from the body, falling back to the
        // defaults. Prompt and tips are left unchanged.
        hotline = json.optString("hotline", defaultHotline());
        helpUrl = json.optString("helpurl", defaultHelpUrl());
        observer.onProgress("Parse order tips finished...", 100);
        observer.onFinished(new Result(263, false,
                "Inquiry recharging result failed for state error"));
    }

    @Override
    public void onError(VolleyError error) {
        // A network error leaves every field as it was before the request.
        observer.onProgress("Parse order tips finished...", 100);
        observer.onFinished(new Result(263, false,
                "Inquiry recharging result failed for network error"));
    }

    private String defaultHelpUrl() {
        return "https://help.vendor.example/paysdk/info-help.html";
    }

    private String defaultHotline() {
        return "400-000-0000";
    }

    public String getHotline() {
        return hotline;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getPrompt() {
        return prompt;
    }

    public String[] getWarmTips() {
        return warmTips;
    }

    @Override
    public String toString() {
        return "OrderTips{" +
                "mHotline='" + hotline + '\'' +
                ", mHelpUrl='" + helpUrl + '\'' +
                ", mPrompt='" + prompt + '\'' +
                ", mWarmTips=" + Arrays.toString(warmTips) +
                '}';
    }
}
