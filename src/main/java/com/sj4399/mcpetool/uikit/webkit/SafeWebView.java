/*
 * A WebView that, in each constructor right after the platform one, unregisters three JavaScript
 * interface names the platform can add, so page scripts can't reach them.
 */
package com.sj4399.mcpetool.uikit.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebView without the platform's own JavaScript interfaces that pages could reach
 * ("searchBoxJavaBridge_", "accessibility", "accessibilityTraversal").
 */
public class SafeWebView extends WebView {

    public SafeWebView(Context context) {
        super(context);
        removeUnsafeInterfaces();
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeUnsafeInterfaces();
    }

    /**
     * Each call names one interface; removing a name that was never added is harmless to the view.
     */
    private void removeUnsafeInterfaces() {
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

    public static class SafeWebChromeClient extends WebChromeClient {
    }
}
