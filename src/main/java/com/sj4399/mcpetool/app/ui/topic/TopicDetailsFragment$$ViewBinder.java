/*
 * Connects two views of a TopicDetailsFragment's layout to its fields when bind is called, and
 * clears them in unbind so the fragment keeps no references to views of a layout that is gone.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Binds the @Bind fields of TopicDetailsFragment by id. findRequiredView fails if the layout lacks an id.
 */
public class TopicDetailsFragment$$ViewBinder<T extends TopicDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.rl_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.ll_input_zone, "field 'mInputZone'");
    target.mInputZone = finder.castView(view, R.id.ll_input_zone, "field 'mInputZone'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the two fields bind set; a field added to bind needs a matching line here.
    target.mContent = null;
    target.mInputZone = null;
  }
}
