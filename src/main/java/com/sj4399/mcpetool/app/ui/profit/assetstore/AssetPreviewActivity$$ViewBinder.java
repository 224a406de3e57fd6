/*
 * Binds the preview screen's exchange button by id into btnExchange and clears the field on
 * unbind.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class AssetPreviewActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.profit.assetstore.AssetPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // checks the Button type.
    view = finder.findRequiredView(source, R.id.btn_exchange_decoration, "field 'btnExchange'");
    target.btnExchange = (Button) finder.castView(view, R.id.btn_exchange_decoration, "field 'btnExchange'");
  }

  @Override
  public void unbind(T target) {
    target.btnExchange = null;
  }
}
