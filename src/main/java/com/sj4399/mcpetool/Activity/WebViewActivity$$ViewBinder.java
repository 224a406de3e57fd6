/*
 * Binds and unbinds WebViewActivity's mWebView field for ButterKnife: bind looks up the webview
 * view as required and casts it into the field, and unbind sets the field back to null.
 */
package com.sj4399.mcpetool.Activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
