/*
 * Binds the inventory list and the text shown for an empty inventory onto the backpack activity,
 * and clears both on unbind.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class BackPackActivity$$ViewBinder<T extends BackPackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_inventory_empty, "field 'mInventoryEmpty'");
    target.mInventoryEmpty = finder.castView(view, R.id.tv_inventory_empty, "field 'mInventoryEmpty'");
    view = finder.findRequiredView(source, R.id.rv_inventory_list, "field 'mRvInventoryList'");
    target.mRvInventoryList = finder.castView(view, R.id.rv_inventory_list, "field 'mRvInventoryList'");
  }

  /**
   * Setting the fields to null lets the views be released once the layout is torn down, even while
   * the activity object lives on.
   */
  @Override public void unbind(T target) {
    target.mInventoryEmpty = null;
    target.mRvInventoryList = null;
  }
}
