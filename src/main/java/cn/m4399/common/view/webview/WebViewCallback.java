package cn.m4399.common.view.webview;

import android.webkit.WebView;

/**
 * Told when the web page navigates to an intercepted URL, and when a page has finished loading.
 */
public interface WebViewCallback {
    void onUrlIntercept(WebView view, String url);

    void onPageFinished(WebView view, String url);
}
