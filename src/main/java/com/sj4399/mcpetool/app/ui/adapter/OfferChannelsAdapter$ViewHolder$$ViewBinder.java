/*
 * bind reads both views out of source, the row passed in, for OfferChannelsAdapter.ViewHolder;
 * unbind drops both references.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Fills the channel row holder's icon and title.
 */
public class OfferChannelsAdapter$ViewHolder$$ViewBinder<T extends OfferChannelsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_item_offerwall_icon, "field 'mIconImage'");
    // The field type is inferred from the assignment, so mIconImage and mTittle must match
    // whatever view classes sit under these ids.
    target.mIconImage = finder.castView(view, R.id.img_item_offerwall_icon, "field 'mIconImage'");
    view = finder.findRequiredView(source, R.id.text_item_offerwall_title, "field 'mTittle'");
    target.mTittle = finder.castView(view, R.id.text_item_offerwall_title, "field 'mTittle'");
  }

  @Override public void unbind(T target) {
    target.mIconImage = null;
    target.mTittle = null;
  }
}
