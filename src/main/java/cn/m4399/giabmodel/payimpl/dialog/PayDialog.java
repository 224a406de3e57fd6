/*
 * Shows the payment URL in a full-screen translucent dialog holding a UWebView and closes the
 * dialog once the page reaches a known outcome. Each outcome becomes a Message from the caller's
 * Handler, with the URL as obj, set as the dialog's dismiss message so the Handler gets it when
 * the dialog closes. "pay_error", "pay_info_display" and unmatched failing URLs send what 4.
 * "ac=display", caller capture keys and failing URLs matching a key send what 0. A load timeout
 * sends what 2.
 */
package cn.m4399.giabmodel.payimpl.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import cn.m4399.api.GiabContext;
import cn.m4399.giabmodel.R;
import cn.m4399.support.ULog;
import cn.m4399.support.webview.UWebView;
import cn.m4399.support.webview.UrlCapturer;
import cn.m4399.support.webview.UrlHandler;
import cn.m4399.support.webview.UrlTimeoutHandler;

public class PayDialog extends Dialog {
    private final String mUrl;
    private final Handler mHandler;
    /**
     * Null only when the first constructor is used; a varargs call with no keys stores an empty
     * array instead.
     */
    private String[] captureKeys;
    private UWebView webView;

    private final UrlHandler urlFailingHandler = new UrlHandler() {
        @Override
        public void onUrlFailing(WebView webView, String url) {
            ULog.v("Try to handle failing url: %s", url);

            // A failing URL that still contains a caller key counts as reaching the expected page,
            // so loading stops and what 0 is sent rather than the failure code.
            if (captureKeys != null) {
                for (String key : captureKeys) {
                    if (url.contains(key)) {
                        webView.stopLoading();
                        dismissWithMessage(mHandler.obtainMessage(0, url));
                        return;
                    }
                }
            }
            dismissWithMessage(mHandler.obtainMessage(4, url));
        }
    };

    private final UrlCapturer errorCapturer = new UrlCapturer() {
        @Override
        public String key() {
            return "pay_error";
        }

        @Override
        public void onUrlCaptured(WebView webView, String url) {
            webView.stopLoading();
            dismissWithMessage(mHandler.obtainMessage(4, url));
        }
    };

    private final UrlCapturer infoDisplayCapturer = new UrlCapturer() {
        @Override
        public String key() {
            return "pay_info_display";
        }

        @Override
        public void onUrlCaptured(WebView webView, String url) {
            webView.stopLoading();
            dismissWithMessage(mHandler.obtainMessage(4, url));
        }
    };

    private final UrlCapturer displayCapturer = new UrlCapturer() {
        @Override
        public String key() {
            return "ac=display";
        }

        @Override
        public void onUrlCaptured(WebView webView, String url) {
            webView.stopLoading();
            dismissWithMessage(mHandler.obtainMessage(0, url));
        }
    };

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public PayDialog(Context context, String url, Handler handler) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        mUrl = url;
        mHandler = handler;

        setOwnerActivity((Activity)context);
    }

    public PayDialog(Context context, String url, Handler handler, String... captureKeys) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        mUrl = url;
        mHandler = handler;

        this.captureKeys = captureKeys;

        setOwnerActivity((Activity)context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The configured layout must contain a UWebView with id m4399_giabmodel_webview_pay, or
        // the cast and later calls fail.
        int id = GiabContext.getInstance().getGiabConfig().getWebPayLayoutId();
        setContentView(id);
        webView = ((UWebView) findViewById(R.id.m4399_giabmodel_webview_pay));
        webView.setVisibility(View.INVISIBLE);
        webView.setUrlTimeoutHandler(new UrlTimeoutHandler() {
            @Override
            public void onUrlTimeout(String url) {
                webView.stopLoading();
                dismissWithMessage(mHandler.obtainMessage(2, url));
            }
        });
        // The timeout handler is installed before loading so a slow first page is also covered.
        webView.loadUrl(mUrl, urlFailingHandler, createCapturers());
    }

    private UrlCapturer[] createCapturers() {
        UrlCapturer[] capturers;
        if (captureKeys != null) {
            // The three built-in capturers come first, then one per caller key; for keys {"a","b"}
            // the array has five entries, with "a" and "b" at indices 3 and 4.
            capturers = new UrlCapturer[captureKeys.length + 3];
            capturers[0] = errorCapturer;
            capturers[1] = infoDisplayCapturer;
            capturers[2] = displayCapturer;
            for (int i = 0, captureKeysLength = captureKeys.length; i < captureKeysLength; i++) {
                // Copied to a final local so each anonymous capturer keeps its own key.
                final String captureKey = captureKeys[i];
                capturers[i + 3] = new UrlCapturer() {
                    @Override
                    public String key() {
                        return captureKey;
                    }

                    @Override
                    public void onUrlCaptured(WebView webView, String url) {
                        webView.stopLoading();
                        dismissWithMessage(mHandler.obtainMessage(0, url));
                    }
                };
            }
        } else {
            capturers = new UrlCapturer[]{errorCapturer, infoDisplayCapturer, displayCapturer};
        }
        return capturers;
    }

    private void dismissWithMessage(Message msg) {
        // The message is set before dismissing so the Dialog delivers it on dismissal; if the
        // dialog is not showing, it is only recorded for a later dismiss.
        setDismissMessage(msg);
        if (isShowing())
            dismiss();
    }

    @Override
    public void dismiss() {
        // Any dismiss path, including ones not started by a capturer, stops the web view first;
        // webView is assigned in onCreate.
        webView.stopLoading();
        super.dismiss();
    }
}
