/*
 * Adds file uploads to web pages. A custom chrome client catches the WebView's file-chooser
 * requests, stores the callback and starts a system picker. onActivityResult turns the picked Uri
 * into a file Uri when a path can be resolved and hands it back. The single-Uri callback from the
 * older openFileChooser signatures and the Uri-array callback from onShowFileChooser are held in
 * separate fields, and both are cleared after each result.
 */
package com.sj4399.mcpetool.app.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sj4399.mcpetool.app.util.UriPathResolver;
import com.sj4399.mcpetool.app.widget.webkit.McWebView;

import java.io.File;

/**
 * 选择文件Web页面
 */
public class ChooseFileWebActivity extends BaseWebActivity {
    private static final String JS_NAME = "fileChooser";
    private static final int REQUEST_FILE_PICKER = 1;

    private ValueCallback<Uri> mFilePathCallback;
    private ValueCallback<Uri[]> mFilePathCallbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mWebView is used right after super.onCreate, so it must already be bound by then. This
        // replaces any chrome client that was set earlier.
        mWebView.setWebChromeClient(new ChooseFileChromeClient(mWebView));
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        mWebView.addJavascriptInterface(this, JS_NAME);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case REQUEST_FILE_PICKER:
                if (null != mFilePathCallback) {
                    Uri result;
                    // A cancelled pick or a missing intent gives null, which is still delivered so
                    // the page is not left waiting for a file.
                    if (null == intent || resultCode != RESULT_OK) {
                        result = null;
                    } else {
                        result = intent.getData();
                    }
                    if (result != null) {
                        String path = UriPathResolver.getPath(getApplicationContext(), result);
                        // Without a file path the picked content Uri is passed on as it is.
                        Uri uri = path != null ? Uri.fromFile(new File(path)) : result;
                        mFilePathCallback.onReceiveValue(uri);
                    } else {
                        mFilePathCallback.onReceiveValue(null);
                    }
                }
                if (mFilePathCallbacks != null) {
                    Uri result;
                    if (null == intent || resultCode != RESULT_OK) {
                        result = null;
                    } else {
                        result = intent.getData();
                    }
                    if (result != null) {
                        String path = UriPathResolver.getPath(getApplicationContext(), result);
                        // Without a file path the picked content Uri is passed on as it is.
                        Uri uri = path != null ? Uri.fromFile(new File(path)) : result;
                        mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                    } else {
                        mFilePathCallbacks.onReceiveValue(null);
                    }
                }
                // Both callbacks are cleared so each is answered once and a later result cannot
                // reach a stale callback.
                mFilePathCallback = null;
                mFilePathCallbacks = null;
                break;
            default:
                break;
        }
    }

    /**
     * Registered under the name fileChooser, so a page script can close the activity by calling
     * finish.
     */
    @JavascriptInterface
    @Override
    public void finish() {
        super.finish();
    }

    private class ChooseFileChromeClient extends McWebView.InnerChromeClient {
        public ChooseFileChromeClient(McWebView webView) {
            // This is a qualified superclass constructor call: InnerChromeClient is an inner class
            // of McWebView, so it needs the enclosing WebView instance.
            webView.super();
        }

        @Keep
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            mFilePathCallback = uploadFile;
            launchFileChooser();
        }

        @Override
        @Keep
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mFilePathCallback = uploadMsg;
            launchFileChooser();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, WebChromeClient.FileChooserParams fileChooserParams) {
            mFilePathCallbacks = filePathCallbacks;
            launchFileChooser();
            // Returning true tells the WebView that the chooser is handled here and the callback
            // will be answered later.
            return true;
        }

        private void launchFileChooser() {
            Intent fileChooser = new Intent(Intent.ACTION_GET_CONTENT);
            fileChooser.addCategory(Intent.CATEGORY_OPENABLE);
            // The accept type from the page is ignored, so any file type can be picked.
            fileChooser.setType("*/*");
            startActivityForResult(Intent.createChooser(fileChooser, "File Chooser"), REQUEST_FILE_PICKER);
        }

    }
}
