/*
 * Binds MapCollectionsListActivity's title bar and recycler view to its fields through
 * ButterKnife, and sets both back to null on unbind.
 */
package com.sj4399.mcpetool.Activity.map;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class MapCollectionsListActivity$$ViewBinder<T extends com.sj4399.mcpetool.Activity.map.MapCollectionsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id; the quoted field name is used in that
    // error message.
    view = finder.findRequiredView(source, R.id.mc_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.mc_titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.recyclerview_map_collection_list, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview_map_collection_list, "field 'mRecyclerview'");
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mRecyclerview = null;
  }
}
