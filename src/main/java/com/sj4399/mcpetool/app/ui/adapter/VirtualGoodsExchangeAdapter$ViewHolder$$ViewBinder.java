/*
 * Binds the four views of a virtual-goods row to the matching holder fields and clears them again.
 * bind finds each view by id in source and casts it to the field's type; unbind sets every field
 * back to null so the holder no longer refers to the row's views.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class VirtualGoodsExchangeAdapter$ViewHolder$$ViewBinder<T extends VirtualGoodsExchangeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in the row layout; the quoted field name is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.img_exchange_center_icon, "field 'mIconImage'");
    target.mIconImage = finder.castView(view, R.id.img_exchange_center_icon, "field 'mIconImage'");
    view = finder.findRequiredView(source, R.id.text_exchange_center_goods_title, "field 'mTittleText'");
    target.mTittleText = finder.castView(view, R.id.text_exchange_center_goods_title, "field 'mTittleText'");
    view = finder.findRequiredView(source, R.id.text_exchange_center_currency, "field 'mCurrencyText'");
    target.mCurrencyText = finder.castView(view, R.id.text_exchange_center_currency, "field 'mCurrencyText'");
    view = finder.findRequiredView(source, R.id.btn_exchange_center_exchange, "field 'mExchangeBtn'");
    target.mExchangeBtn = finder.castView(view, R.id.btn_exchange_center_exchange, "field 'mExchangeBtn'");
  }

  /**
   * Only the four fields are cleared; the row view itself is left untouched.
   */
  @Override public void unbind(T target) {
    target.mIconImage = null;
    target.mTittleText = null;
    target.mCurrencyText = null;
    target.mExchangeBtn = null;
  }
}
