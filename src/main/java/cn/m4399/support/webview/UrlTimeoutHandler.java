/*
 * Callback told which URL did not finish loading before the timeout.
 */
package cn.m4399.support.webview;

public interface UrlTimeoutHandler {
    void onUrlTimeout(String url);
}
