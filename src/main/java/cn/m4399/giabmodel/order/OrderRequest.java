package cn.m4399.giabmodel.order;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.m4399.api.GiabCaptchaDialog;
import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.support.network.GRequest;
import cn.m4399.support.network.GRequestListener;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

/**
 * Request order information with certain products.
 */
class OrderRequest implements GRequestListener {
    /**
     * The context of {@link Activity}, should be an activity.
     */
    private final Context mContext;

    /**
     * A listener to are observed this request.
     */
    private GiabObserver observer;

    /**
     * A dialog to display the captcha.
     */
    private GiabCaptchaDialog captchaDialog;

    /**
     * Parameters of the order request.
     */
    private Map<String, String> params;

    /**
     * Create a OrderRequest entity with activity, for showing captcha dialog if necessary,
     *
     * @param context The context of {@link Activity}.
     * @param observer A {@link GiabObserver} to listen the result of network request.
     */
    public OrderRequest(Context context, GiabObserver observer) {
        // The context must be able to show a dialog, since a "request_unusual" failure opens the
        // captcha dialog with it.
        this.mContext = context;
        this.observer = observer;
    }

    /**
     * Perform a request to get the order information.
     *
     * @param params Parameters to get order information.
     */
    public void request(Map<String, String> params) {
        // Kept so a resend after the captcha check uses the same parameters.
        this.params = params;
        sendRequest();
    }

    private void sendRequest() {
        observer.onProgress("Request order serial number...", 0);
        // Get order number for a specified product.
        GRequest request = new GRequest(Request.Method.POST, "https://pay.vendor.example/sdk_pay_notify.php", this) {
            @Override
            public Map<String, String> getParams() {
                // Built when the request is sent, so every resend merges the stored params again.
                Map<String, String> params = super.getParams();
                params.putAll(OrderRequest.this.params);
                // Only a "pay_type" of exactly "0" selects "exchange"; any other value, or none,
                // selects "api".
                if ("0".equals(OrderRequest.this.params.get("pay_type"))) {
                    params.put("ac", "exchange");
                } else {
                    params.put("ac", "api");
                }
                return params;
            }
        };
        request.setShouldCache(false);
        GiabContext.getRequestQueue().enqueue(request);
    }

    @Override
    public void onProgress(String message, int percentage) {
        observer.onProgress(message, percentage);
    }

    @Override
    public void onSuccess(JSONObject json) {
        observer.onFinished(new Result(256, true, "", json));
    }

    @Override
    public void onFailure(JSONObject json) {
        // "move_temporary_exception" gives code 31 with the raw json only when "Location" is
        // non-empty. Otherwise it falls through to the generic handling below.
        if ("move_temporary_exception".equals(json.opt("stat"))) {
            if (!TextUtils.isEmpty(json.optString("Location"))) {
                observer.onFinished(new Result(31, false, "", json));
                return;
            }
        }

        String stat = json.optString("stat", "unknown");
        // Both server messages are joined; if both are empty, the localized unknown-error text is
        // used.
        String message = json.optString("msg", "") + json.optString("error_msg", "");
        if (TextUtils.isEmpty(message)) {
            message = mContext.getString(R.string.m4399_giabmodel_iab_unknown_error);
        }

        if ("mark_repeat".equals(stat)) {
            observer.onFinished(new Result(259, false, message));
        } else if ("request_unusual".equals(stat)) {
            // No result is delivered here; the captcha dialog's outcome decides between resending
            // and finishing.
            showCaptchaDialog();
        } else {
            observer.onFinished(new Result(3, false, message));
        }
    }

    @Override
    public void onError(VolleyError error) {
        observer.onFinished(new Result(257, false,
                R.string.m4399_giabmodel_iab_network_error));
    }

    /**
     * Show the dialog for input captcha repeatedly or enter a wrong one.
     */
    private void showCaptchaDialog() {
        // This Handler binds to the calling thread's looper, so onFailure must run on a thread
        // that has one.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                boolean processed = false;
                // Only message 260 is handled; others return false and are left unprocessed.
                if (msg.what == 260) {
                    Result result = (Result) msg.obj;
                    processed = true;
                    // A null or failed result is passed on to the observer as is, null included.
                    if (null != result && result.isSuccess()) {
                        // Captcha checked, then request again.
                        sendRequest();
                    } else {
                        observer.onFinished(result);
                    }
                }
                return processed;
            }
        });

        int layoutId = GiabContext.getInstance().getGiabConfig().getCaptchaLayoutId();
        captchaDialog = new GiabCaptchaDialog(mContext, handler, layoutId);
        captchaDialog.show();
    }
}
