/*
 * Callback told which URL failed to load, and in which WebView.
 */
package cn.m4399.support.webview;

import android.webkit.WebView;

public interface UrlHandler {
    void onUrlFailing(WebView view, String url);
}
