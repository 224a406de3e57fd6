package com.sj4399.mcpetool.app.widget.webkit;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Listener types of McWebView.
 */
public class McWebViewListeners {

    /**
     * Told when a page starts and finishes loading, and when it fails.
     */
    public interface WebClientListener {
        void onPageStarted(WebView webView, String url, Bitmap favicon);

        void onPageFinished(WebView webView, String url);

        void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);
    }
}
