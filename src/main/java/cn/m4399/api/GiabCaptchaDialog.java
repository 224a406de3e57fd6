/*
 * Shows a captcha dialog that fetches an image, takes the typed code and checks it with the server
 * before payment goes on. RefreshRequest saves the session cookie from each image response in
 * mCookieStore, and ValidateRequest sends that cookie back with the code, user id and token, so a
 * check only matches the session of an image that has loaded. The cancel button and a successful
 * check both set a dismiss message on the handler passed in and then dismiss, so the handler
 * learns the outcome only as the dialog closes.
 */
package cn.m4399.api;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.support.ULog;
import cn.m4399.support.network.GBitmapListener;
import cn.m4399.support.network.GBitmapRequest;
import cn.m4399.support.network.GRequest;
import cn.m4399.support.network.GRequestListener;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GiabCaptchaDialog extends Dialog implements View.OnClickListener {
  private final Handler mHandler;

  private TextView mIndicator;
  private ImageButton mRefreshButton;
  private ImageView mCaptchaImageView;
  private EditText mCaptchaInput;

  private String mCookieStore;
  private RotateAnimation mRefreshAnimation;

  public GiabCaptchaDialog(final Context context, final Handler handler, final int layoutId) {
    super(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
    setContentView(layoutId);
    // The back key cannot close it, so here it closes only through the cancel button or a
    // successful check.
    setCancelable(false);

    // initView must run before refreshCaptcha, because that starts the animation on the refresh
    // button and writes to the indicator.
    initView();

    mHandler = handler;
    refreshCaptcha();
  }

  private void initView() {
    mIndicator = (TextView) findViewById(R.id.m4399_giabmodel_tv_validate_result);
    mIndicator.setText(R.string.m4399_giabmodel_on_request_captcha);

    // 验证码刷新
    mCaptchaImageView = (ImageView) findViewById(R.id.m4399_giabmodel_iv_captcha);
    Button cancel = (Button) findViewById(R.id.m4399_giabmodel_btn_validate_cancel);
    cancel.setOnClickListener(this);
    Button ok = (Button) findViewById(R.id.m4399_giabmodel_btn_validate_ok);
    ok.setOnClickListener(this);
    mRefreshButton = (ImageButton) findViewById(R.id.m4399_giabmodel_iv_refresh);
    mRefreshButton.setOnClickListener(this);
    mRefreshAnimation =
        (RotateAnimation) AnimationUtils.loadAnimation(this.getContext().getApplicationContext(),
            R.anim.m4399_gdui_captcha_refresh_animation);

    // 输入框取消焦点
    mCaptchaInput = (EditText) findViewById(R.id.m4399_giabmodel_edt_captcha);
    mCaptchaInput.clearFocus();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.m4399_giabmodel_btn_validate_cancel) {
      // 取消充值的对话框，发送终止通知，继续显示充值
      Result result = new Result(261, false, R.string.m4399_giabmodel_validate_evade_captcha);
      // setDismissMessage makes the dialog send this message when it is dismissed, so the handler
      // gets the cancel result once dismiss below runs.
      setDismissMessage(mHandler.obtainMessage(260, result));

      dismiss();
    } else if (id == R.id.m4399_giabmodel_iv_refresh) {
      // refresh captcha
      refreshCaptcha();

      mIndicator.setText(R.string.m4399_giabmodel_on_request_captcha);
      // Clears the old input, since the new image needs a new code.
      mCaptchaInput.setText("");
    } else if (id == R.id.m4399_giabmodel_btn_validate_ok) {
      mIndicator.setText(R.string.m4399_giabmodel_on_validate_captcha);
      validateCaptcha(mCaptchaInput.getText().toString());
    }
  }

  private void refreshCaptcha() {
    mRefreshButton.startAnimation(mRefreshAnimation);

    mIndicator.setText(R.string.m4399_giabmodel_on_request_captcha);
    RefreshRequest request = new RefreshRequest(new GBitmapListener() {
      @Override
      public void onSuccess(Bitmap bitmap) {
        // Here this is the anonymous listener, so onResponse is its private helper, which stops
        // the spinning and shows the text.
        this.onResponse(R.string.m4399_giabmodel_request_captcha_success);

        mCaptchaImageView.setImageBitmap(bitmap);
      }

      @Override
      public void onFailure(String errorText) {
        this.onResponse(R.string.m4399_giabmodel_request_captcha_failed);
      }

      @Override
      public void onError(VolleyError error) {
        this.onResponse(R.string.m4399_giabmodel_request_captcha_failed);
      }

      private void onResponse(int text) {
        mRefreshButton.clearAnimation();

        mIndicator.setText(getContext().getString(text));
      }
    });
    // The request is added straight to the underlying Volley queue, while validation goes through
    // enqueue on the wrapper.
    GiabContext.getRequestQueue().getQueue().add(request);
  }

  private void validateCaptcha(String captcha) {
    mIndicator.setText(R.string.m4399_giabmodel_on_validate_captcha);
    mRefreshButton.startAnimation(mRefreshAnimation);

    ValidateRequest request = new ValidateRequest(captcha, new GRequestListener() {
      @Override
      public void onProgress(String method, int retry) {
        ULog.v("%s, %s", method, retry);
      }

      @Override
      public void onSuccess(JSONObject response) {
        this.onResponse(true, R.string.m4399_giabmodel_validate_captcha_success);

        // 发送终止通知，继续显示充值
        Result result = Result.CAPTCHA_VALIDATED;
        // Same hand-off as the cancel path, but it carries the validated result, so the handler
        // can tell the two apart.
        setDismissMessage(mHandler.obtainMessage(260, result));

        dismiss();
      }

      @Override
      public void onFailure(JSONObject errorResponse) {
        this.onResponse(false, R.string.m4399_giabmodel_dialog_captcha_error);
      }

      @Override
      public void onError(VolleyError error) {
        this.onResponse(false, R.string.m4399_giabmodel_dialog_captcha_error);
      }

      public void onResponse(boolean validated, int text) {
        mRefreshButton.clearAnimation();

        mIndicator.setText(getContext().getString(text));
        if (!validated) {
          // Only a failed check clears the input; after success the dialog is already closing.
          mCaptchaInput.setText("");
        }
      }
    });
    GiabContext.getRequestQueue().enqueue(request);
  }

  /**
   * 充值前的验证请求
   */
  private class ValidateRequest extends GRequest {
    private final String mCaptcha;

    public ValidateRequest(String captcha, GRequestListener listener) {
      super(1, "https://pay.example/sdk_pay_notify.php", listener);
      // Caching is off, so each check reaches the server.
      setShouldCache(false);

      mCaptcha = captcha;
    }

    @Override
    public Map<String, String> getHeaders() {
      Map<String, String> headers = new HashMap<>();

      // 必须带上刷新验证码时返回的session cookie
      headers.put("Cookie", mCookieStore);
      return headers;
    }

    @Override
    public Map<String, String> getParams() {
      Map<String, String> params = new HashMap<>();
      params.put("ac", "checkcap");
      params.put("captcha", mCaptcha);

      // Uses whichever user the global context holds when the params are built.
      GiabUser user = GiabContext.getInstance().getUser();
      params.put("uid", user.getUid());
      params.put("token", user.getAccessToken());
      params.put("time", String.valueOf(System.currentTimeMillis()));
      return params;
    }
  }

  /**
   * 验证码刷新
   */
  private class RefreshRequest extends GBitmapRequest {

    public RefreshRequest(GBitmapListener listener) {
      super("https://pay.example/sdk_pay_notify.php", listener);
    }

    @Override
    protected Map<String, String> getParams() {
      Map<String, String> params = new HashMap<>();
      params.put("ac", "captcha");
      params.put("time", String.valueOf(System.currentTimeMillis()));
      return params;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
      if (response.headers != null) {
        // Each image response overwrites the stored cookie, so the last image loaded decides which
        // session validation uses. If the headers are null, the previous cookie stays.
        mCookieStore = response.headers.get("Set-Cookie");
        ULog.v("Session: %s", mCookieStore);
      }
      // The parent class still decodes the bitmap; this override only captures the cookie first.
      return super.parseNetworkResponse(response);
    }
  }
}
