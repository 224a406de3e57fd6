/*
 * Binds the search box, the result list and the empty-state text of the inventory search fragment,
 * and clears all three on unbind.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class InventorySearchFragment$$ViewBinder<T extends InventorySearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_fragment_material_search, "field 'mEditTextSearchs'");
    target.mEditTextSearchs = finder.castView(view, R.id.et_fragment_material_search, "field 'mEditTextSearchs'");
    // The list id and the empty-text id are the same ones the inventory content fragment binds, so
    // each layout that uses this binder must define both for findRequiredView to succeed.
    view = finder.findRequiredView(source, R.id.recycle_material_content, "field 'mRecycle'");
    target.mRecycle = finder.castView(view, R.id.recycle_material_content, "field 'mRecycle'");
    view = finder.findRequiredView(source, R.id.tv_inventory_fragment_empty, "field 'mInventoryEmpty'");
    target.mInventoryEmpty = finder.castView(view, R.id.tv_inventory_fragment_empty, "field 'mInventoryEmpty'");
  }

  @Override public void unbind(T target) {
    target.mEditTextSearchs = null;
    target.mRecycle = null;
    target.mInventoryEmpty = null;
  }
}
