/*
 * Binds a row holder's moduleItemView to the view with id mc_search_all_module_item, failing if
 * that view is missing, and sets it back to null on unbind.
 */
package com.sj4399.mcpetool.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class SearchResultAllAdapter$ViewHolderList$$ViewBinder<T extends SearchResultAllAdapter.ViewHolderList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mc_search_all_module_item, "field 'moduleItemView'");
    target.moduleItemView = finder.castView(view, R.id.mc_search_all_module_item, "field 'moduleItemView'");
  }

  @Override public void unbind(T target) {
    target.moduleItemView = null;
  }
}
