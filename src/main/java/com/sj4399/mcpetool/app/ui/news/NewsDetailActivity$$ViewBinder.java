/*
 * ButterKnife binder that finds the view with id web_news_detail in the source, stores it in the
 * target's mWebView, and sets that field back to null on unbind.
 */
package com.sj4399.mcpetool.app.ui.news;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.webkit.McWebView;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails, naming the field, when the view is absent.
    target.mWebView = (McWebView) finder.castView((View) finder.findRequiredView(source, R.id.web_news_detail, "field 'mWebView'"), R.id.web_news_detail, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
