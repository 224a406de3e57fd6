/*
 * Looks up the list and OK views in the McpeSwitchDialog layout and assigns them to its fields
 * when ButterKnife.bind runs on the dialog; unbind sets both fields back to null.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class McpeSwitchDialog$$ViewBinder<T extends McpeSwitchDialog>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok'");
    target.ok = view;
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.ok = null;
  }
}
