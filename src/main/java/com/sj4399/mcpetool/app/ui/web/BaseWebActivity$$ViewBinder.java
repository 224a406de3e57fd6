/*
 * Binds the single web view of a BaseWebActivity's layout to mWebView and sets the field back to
 * null in unbind.
 */
package com.sj4399.mcpetool.app.ui.web;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.webkit.McWebView;

public class BaseWebActivity$$ViewBinder<T extends BaseWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webview_common_content, "field 'mWebView'");
        // The cast to McWebView matches the field's type; castView fails if the element with this
        // id is another view type.
        target.mWebView = (McWebView) finder.castView(view, R.id.webview_common_content, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
    }
}
