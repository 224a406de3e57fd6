package com.sj4399.comm.library.widgets.webkit;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * A JavaScript function handed to Java: apply calls it back in the page of the WebView it came
 * from, as &lt;injectedName&gt;.callback(index, permanent, args...). A callback that is not
 * permanent is released by the page after its first call.
 */
public class JsCallback {

    private static final String CALLBACK_JS_FORMAT = "javascript:%s.callback(%d, %d %s);";

    private final WeakReference<WebView> webViewRef;
    private final String injectedName;
    private final int index;
    private boolean permanent;

    public JsCallback(WebView view, String injectedName, int index) {
        this.webViewRef = new WeakReference<>(view);
        this.injectedName = injectedName;
        this.index = index;
    }

    public void setPermanent(boolean permanent) {
        this.permanent = permanent;
    }

    /**
     * Calls the function with the arguments: strings are quoted, other values written as they
     * print. Throws when the WebView is gone.
     */
    public void apply(Object... args) throws JsCallbackException {
        final WebView view = webViewRef.get();
        if (view == null) {
            throw new JsCallbackException("the WebView related to the JsCallback has been recycled");
        }
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            sb.append(',');
            if (arg instanceof String) {
                sb.append('"').append(((String) arg).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")).append('"');
            } else {
                sb.append(arg);
            }
        }
        final String js = String.format(CALLBACK_JS_FORMAT, injectedName, index, permanent ? 1 : 0, sb);
        view.post(new Runnable() {
            @Override
            public void run() {
                view.loadUrl(js);
            }
        });
    }

    public static class JsCallbackException extends Exception {
        public JsCallbackException(String message) {
            super(message);
        }
    }
}
