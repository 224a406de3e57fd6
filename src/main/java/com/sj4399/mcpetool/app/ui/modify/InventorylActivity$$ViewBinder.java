/*
 * Binds the single tab view of the inventory activity and clears it again on unbind.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class InventorylActivity$$ViewBinder<T extends InventorylActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_inventory_tab, "field 'rgInventoryTab'");
    target.rgInventoryTab = finder.castView(view, R.id.rg_inventory_tab, "field 'rgInventoryTab'");
  }

  /**
   * Nulling the field drops the activity's reference to the view once its layout goes away.
   */
  @Override public void unbind(T target) {
    target.rgInventoryTab = null;
  }
}
