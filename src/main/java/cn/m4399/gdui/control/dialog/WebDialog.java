/*
 * Shows a fixed URL in a full-screen dialog and swaps the WebView for a retry panel when loading
 * fails. onCreate wires the views and starts the load. A failing URL or an error page title hides
 * the WebView and shows the panel. Tapping the panel runs reloadUrl, which reverses the swap and
 * loads the same URL again.
 */
package cn.m4399.gdui.control.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.gdui.R;
import cn.m4399.support.ULog;
import cn.m4399.support.webview.PageCapturer;
import cn.m4399.support.webview.UWebView;
import cn.m4399.support.webview.UrlHandler;

// attach WebView to dialog
public class WebDialog extends Dialog {

    private UWebView mWebView;
    private LinearLayout mNetworkErrorView;
    private final String mUrl;

    /**
     * Stops loading before hiding the WebView so the failed page does not keep loading behind the
     * retry panel.
     */
    private final UrlHandler mFailingUrlHandler = new UrlHandler() {
        @Override
        public void onUrlFailing(WebView view, String url) {
            ULog.v(url);
            mNetworkErrorView.setVisibility(View.VISIBLE);
            mWebView.stopLoading();
            mWebView.setVisibility(View.GONE);
        }
    };

    public WebDialog(Context context, String url) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        mUrl = url;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the dialog's context is not an
     * activity.
     */
    private void showWifiPickPage() {
        Intent intent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m4399_gdui_dialog_with_webview);

        TextView tvTitle = (TextView) findViewById(R.id.m4399_gdui_tv_title);
        tvTitle.setText(R.string.m4399_gdui_title_help_dialog);

        findViewById(R.id.m4399_gdui_title_back_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mWebView = (UWebView) findViewById(R.id.m4399_giabmodel_webview_pay);
        // Set before the first loadUrl so an error title on that load is caught; it hides the
        // WebView the same way mFailingUrlHandler does.
        mWebView.setPageCapturer(new PageCapturer() {
            @Override
            public void onErrorTitle(WebView view, String title, String url) {
                mNetworkErrorView.setVisibility(View.VISIBLE);
                mWebView.stopLoading();
                mWebView.setVisibility(View.GONE);
            }
        });

        mNetworkErrorView = (LinearLayout) findViewById(R.id.m4399_gdui_fragment_body);
        mNetworkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadUrl();
            }
        });

        // This child has its own listener, so a tap on it opens the Wi-Fi picker instead of
        // reloading.
        View wifiPickButton = mNetworkErrorView.findViewById(R.id.m4399_gdui_ll_check_network);

        wifiPickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWifiPickPage();
            }
        });
        mNetworkErrorView.setVisibility(View.GONE);

        mWebView.loadUrl(mUrl, mFailingUrlHandler);
    }

    /**
     * Passes the same handler again, so a repeated failure brings the retry panel back.
     */
    private void reloadUrl() {
        mNetworkErrorView.setVisibility(View.GONE);
        ULog.v("%s, %s", mUrl, mFailingUrlHandler.getClass().getName());
        mWebView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(mUrl, mFailingUrlHandler);
    }
}
