/*
 * Sets up a web view in both constructors. It turns on JavaScript and DOM storage, applies
 * wide-viewport and overview scaling, disables the cache, tags the user agent with the app version
 * and installs its own chrome and navigation clients. Link navigation stays inside this view. Two
 * accessibility script interfaces are removed each time a page starts loading.
 */
package com.sj4399.mcpetool.uikit.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sj4399.mcpetool.Util.VersionUtil;

public class McWebView extends SafeWebView {
    public McWebView(Context context) {
        super(context);
        initSettings();
    }

    public McWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public void initSettings() {
        WebSettings webSettings = getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//并且把页面内容放大适应WebView的宽度
        webSettings.setLoadWithOverviewMode(true);//将整个页面放入WebView中等倍显示

        webSettings.setDomStorageEnabled(true);
        // Pages are loaded from the network rather than served from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Appends to the platform's agent string rather than replacing it, so servers see the
        // stock agent followed by "mcpetool/" and the version name.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " mcpetool/" + VersionUtil.getVersionName()); //设置自定义User-Agent
        setWebChromeClient(new McWebChromeClient());
        setWebViewClient(new McWebViewClient());
    }

    public class McWebChromeClient extends SafeWebView.SafeWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    public class McWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same view, and returning true tells the system the URL
            // is handled here, so no other app is asked to open it.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The interfaces are removed on every page start, so each newly loaded page also goes
            // without them.
            super.onPageStarted(view, url, favicon);
            // 移除系统默认注入的辅助功能 JS 接口
            view.removeJavascriptInterface("accessibility");
            view.removeJavascriptInterface("accessibilityTraversal");
        }
    }
}
