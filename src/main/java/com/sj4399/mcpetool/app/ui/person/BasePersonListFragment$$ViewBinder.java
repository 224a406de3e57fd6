/*
 * Binds the radio group and view pager fields of BasePersonListFragment to their views by id, and
 * clears them again on unbind.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class BasePersonListFragment$$ViewBinder<T extends BasePersonListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so both views must exist in
    // it.
    view = finder.findRequiredView(source, R.id.radio_group_person_resource_tab, "field 'mGroupResource'");
    target.mGroupResource = finder.castView(view, R.id.radio_group_person_resource_tab, "field 'mGroupResource'");
    view = finder.findRequiredView(source, R.id.viewpager_person_favorite, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager_person_favorite, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    target.mGroupResource = null;
    target.mViewpager = null;
  }
}
