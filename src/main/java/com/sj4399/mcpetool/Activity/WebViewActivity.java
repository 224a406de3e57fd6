/*
 * Shows a web page whose address arrives as the "url" intent extra. onCreate reads the extra, then
 * initWebView turns on JavaScript, DOM storage, wide viewport and no-cache loading, installs the
 * page, chrome and download clients, and loads the address. It shows the progress layout, and
 * WebClient.onPageFinished replaces it with showContent. Back steps through the WebView history
 * before it finishes the activity.
 */
package com.sj4399.mcpetool.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    private static final String TAG = WebViewActivity.class.getSimpleName();

    private String url;

    @Bind(R.id.webview)
    WebView mWebView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    private void initWebView() {
        setBarTitle(getString(R.string.titlebar_back));

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebViewClient(new WebClient());
        mWebView.setWebChromeClient(new ChromeClient());
        mWebView.setDownloadListener(new DownloadHandler());

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        mWebView.loadUrl(url);
        // The progress layout stays up until WebClient.onPageFinished calls showContent.
        showProgressLayout();
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = getIntent().getStringExtra("url");

        initWebView();
    }

    @Override
    public void onTitleBarBack() {
        finish();
    }

    private class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String s, String s1, String s2, long l) {
            // Downloads are not fetched here; the URL is handed to whatever app handles
            // ACTION_VIEW.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            WebViewActivity.this.startActivity(intent);
        }
    }

    private class WebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.debug(TAG, "--onPageFinished->" + url);
            showContent();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.debug(TAG, "--onPageStarted->" + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.error(TAG, "--onReceivedError->" + failingUrl);
            String data = "";
            // Replaces the failed page with an empty HTML document instead of the WebView's own
            // error page.
            view.loadData(data, "text/html", "utf-8");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling means a page with a certificate error is not loaded at all.
            handler.cancel();
            Logger.error(TAG, "--onReceivedSslError->");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.debug(TAG, "--shouldOverrideUrlLoading->" + url);
            // Loading the URL here and returning true keeps every link navigation inside this
            // WebView.
            view.loadUrl(url);
            return true;
        }
    }

    public class ChromeClient extends WebChromeClient {
        /**
         * Both handlers defer to the default WebChromeClient behaviour.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }
    }
}
