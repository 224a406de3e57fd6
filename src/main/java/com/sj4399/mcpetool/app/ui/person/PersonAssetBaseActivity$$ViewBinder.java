/*
 * Binds the exchangeButton field of PersonAssetBaseActivity to its view by id and nulls it on
 * unbind; subclass binders reach this through super.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class PersonAssetBaseActivity$$ViewBinder<T extends PersonAssetBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_exchange_asset, "field 'exchangeButton'");
    target.exchangeButton = finder.castView(view, R.id.btn_exchange_asset, "field 'exchangeButton'");
  }

  @Override public void unbind(T target) {
    target.exchangeButton = null;
  }
}
