/*
 * Callback for a page whose title matched an error title; it receives the view, the title and a
 * URL.
 */
package cn.m4399.support.webview;

import android.webkit.WebView;

public interface PageCapturer {
    void onErrorTitle(WebView view, String title, String url);
}
