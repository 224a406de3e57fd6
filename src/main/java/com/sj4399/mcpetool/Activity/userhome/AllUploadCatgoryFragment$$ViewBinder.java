/*
 * Binds the fragment's pull-to-refresh list from the prl_list id on bind and nulls the field on
 * unbind, so the fragment keeps no view reference afterwards.
 */
package com.sj4399.mcpetool.Activity.userhome;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sj4399.mcpetool.R;

public class AllUploadCatgoryFragment$$ViewBinder<T extends AllUploadCatgoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prl_list, "field 'mRefreshListView'");
    target.mRefreshListView = finder.castView(view, R.id.prl_list, "field 'mRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.mRefreshListView = null;
  }
}
