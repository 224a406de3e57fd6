package cn.m4399.support.webview;

import android.webkit.WebView;

/**
 * Each started URL is checked against key() as a substring; a match skips timeout watching for
 * that page.
 */
public interface UrlCapturer {
    /**
     * Check if view's url contains key.
     *
     * @return the key to search.
     */
    String key();

    /**
     * Called on url capture event.
     *
     * @param view web view.
     * @param url  captured url.
     */
    void onUrlCaptured(WebView view, String url);
}
