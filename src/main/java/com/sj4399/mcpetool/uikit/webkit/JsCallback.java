/*
 * Holds what is needed to call back into a page: a weakly held web view, a method name, a numeric
 * callback id, an enabled flag that starts true, and a checked exception type for failed
 * callbacks.
 */
package com.sj4399.mcpetool.uikit.webkit;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class JsCallback {
    /**
     * This is a weak reference, so holding this object does not keep the web view from being
     * garbage collected.
     */
    private WeakReference<WebView> webViewRef;
    private int callbackId;
    private String methodName;
    private boolean enabled = true;
    
    public static class JsCallbackException extends Exception {

        public JsCallbackException(String detailMessage) {
            super(detailMessage);
        }
    }

    public JsCallback(WebView webView, String methodName, int callbackId) {
        this.webViewRef = new WeakReference<WebView>(webView);
        this.methodName = methodName;
        this.callbackId = callbackId;
    }
}
