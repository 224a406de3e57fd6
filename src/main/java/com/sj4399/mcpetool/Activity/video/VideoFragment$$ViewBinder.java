/*
 * Binds the fragment's pull-to-refresh list field to the view with id prl_list, failing if that
 * view is missing. Unbind sets the field back to null.
 */
package com.sj4399.mcpetool.Activity.video;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prl_list, "field 'mRefreshListView'");
    target.mRefreshListView = finder.castView(view, R.id.prl_list, "field 'mRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.mRefreshListView = null;
  }
}
