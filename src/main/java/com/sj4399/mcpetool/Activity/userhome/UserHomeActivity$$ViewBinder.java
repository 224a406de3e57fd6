/*
 * Binds UserHomeActivity's pull-to-refresh list from the prl_list id and clears it on unbind; the
 * lookup fails when the layout lacks that id.
 */
package com.sj4399.mcpetool.Activity.userhome;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sj4399.mcpetool.R;

public class UserHomeActivity$$ViewBinder<T extends UserHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prl_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.prl_list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
