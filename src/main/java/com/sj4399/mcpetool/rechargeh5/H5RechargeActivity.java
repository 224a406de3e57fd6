/*
 * Shows a web page inside a WebView built in code and placed to fill a layout container, loading
 * the address passed in the starting intent's "data" extra. onCreate reads that address,
 * configures the view and its client, then loads the page. Navigation stays in this view, any
 * certificate error cancels the load, and onDestroy detaches and destroys the view.
 */
package com.sj4399.mcpetool.rechargeh5;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class H5RechargeActivity extends Activity {

    String url;
    private WebView mH5WebView;
    private FrameLayout mRootLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mc4399_activity_h5recharge);
        mRootLayout = (FrameLayout) findViewById(R.id.flayout_recharge_root);
        url = getIntent().getStringExtra("data");

        // Must run before initData, which uses mH5WebView, so settings and the client are in place
        // before the first page loads.
        setUpWebView();
        initData();
    }

    private void setUpWebView() {
        mH5WebView = new WebView(this);
        mRootLayout.addView(mH5WebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mH5WebView.setScrollbarFadingEnabled(false);
        mH5WebView.setVerticalScrollBarEnabled(false);
        mH5WebView.setHorizontalScrollBarEnabled(false);
        WebSettings webSetting = mH5WebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookie and mixed-content settings exist only from Lollipop, so older
            // devices keep their defaults.
            CookieManager.getInstance().setAcceptThirdPartyCookies(mH5WebView, true);
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //mobile webview features
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mH5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }

    private void initData() {
        mH5WebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from the layout before destroy is called on it.
        mRootLayout.removeAllViews();
        if (mH5WebView != null) {
            mH5WebView.stopLoading();
            mH5WebView.removeAllViews();
            mH5WebView.destroy();
            mH5WebView = null;
        }
        super.onDestroy();
    }
}
