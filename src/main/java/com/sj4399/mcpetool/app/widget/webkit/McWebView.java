package com.sj4399.mcpetool.app.widget.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sj4399.mcpetool.data.service.ApiFactory;

/**
 * The app's WebView: JavaScript and DOM storage on, pages fitted to the width, links opened in
 * place, and page start/finish/error reported to a WebClientListener. Loaded URLs go through
 * ApiFactory.url so they reach the configured server.
 */
public class McWebView extends WebView {

    private McWebViewListeners.WebClientListener mWebClientListener;

    public McWebView(Context context) {
        super(context);
        init();
    }

    public McWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public McWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new InnerWebViewClient());
        setWebChromeClient(new InnerChromeClient());
    }

    public void setOnWebClientListener(McWebViewListeners.WebClientListener listener) {
        mWebClientListener = listener;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(ApiFactory.url(url));
    }

    /**
     * Reports page events to the WebClientListener and keeps links inside this view.
     */
    public class InnerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mWebClientListener != null) {
                mWebClientListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mWebClientListener != null) {
                mWebClientListener.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (mWebClientListener != null) {
                mWebClientListener.onReceivedError(view, errorCode, description, failingUrl);
            }
        }
    }

    /**
     * Chrome client whose file chooser hooks a screen can override (the old openFileChooser
     * hook and the API 21 onShowFileChooser).
     */
    public class InnerChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMsg.onReceiveValue(null);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }
}
