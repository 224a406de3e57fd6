/*
 * Binds the single WebView under the test_webview id to the activity's webView field, and clears
 * it on unbind.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class TestTempActivity$$ViewBinder<T extends TestTempActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.test_webview, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.test_webview, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the field releases the activity's reference to the WebView.
        target.webView = null;
    }
}
