/*
 * Binds BaseSearchFragment's list and no-result fields from the given source view and clears them
 * again on unbind.
 */
package com.sj4399.mcpetool.base;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class BaseSearchFragment$$ViewBinder<T extends BaseSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required: findRequiredView fails with the quoted field name when the id is
    // missing, and castView fails when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.prl_list, "field 'mRefreshListView'");
    target.mRefreshListView = finder.castView(view, R.id.prl_list, "field 'mRefreshListView'");
    view = finder.findRequiredView(source, R.id.rl_search_no_result, "field 'mRlNoResult'");
    target.mRlNoResult = finder.castView(view, R.id.rl_search_no_result, "field 'mRlNoResult'");
  }

  @Override public void unbind(final T target) {
    // Clearing the fields drops the fragment's references to the views of a destroyed layout.
    target.mRefreshListView = null;
    target.mRlNoResult = null;
  }
}
