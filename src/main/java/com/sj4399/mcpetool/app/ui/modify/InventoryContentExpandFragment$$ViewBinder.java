/*
 * Binds the expandable content list and the empty-state text of the inventory content fragment,
 * and sets both back to null on unbind.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class InventoryContentExpandFragment$$ViewBinder<T extends InventoryContentExpandFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_material_content_expand, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.recycle_material_content_expand, "field 'mListView'");
    // The inventory content and search binders use this same empty-text id; each binder looks it
    // up in its own source, so the ids do not clash.
    view = finder.findRequiredView(source, R.id.tv_inventory_fragment_empty, "field 'mInventoryEmpty'");
    target.mInventoryEmpty = finder.castView(view, R.id.tv_inventory_fragment_empty, "field 'mInventoryEmpty'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mInventoryEmpty = null;
  }
}
