/*
 * Binds the spinner and layer helper view of ResourceListActivity by id, and clears both
 * references on unbind.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class ResourceListActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.resource.ResourceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.spinner_resource_top_menu, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.spinner_resource_top_menu, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.view_layer_helper, "field 'mLayerHelperView'");
    target.mLayerHelperView = view;
  }

  /**
   * Drops the view references so the activity no longer holds them.
   */
  @Override public void unbind(T target) {
    target.mSpinner = null;
    target.mLayerHelperView = null;
  }
}
