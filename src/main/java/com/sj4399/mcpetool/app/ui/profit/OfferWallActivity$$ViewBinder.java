/*
 * Makes two required lookups by id and stores the results on the activity. unbind sets both fields
 * back to null so the activity keeps no reference to a detached view.
 */
package com.sj4399.mcpetool.app.ui.profit;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Binds the channel list and the description of the offer wall.
 */
public class OfferWallActivity$$ViewBinder<T extends OfferWallActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If either id is missing from the layout, bind stops with an error that names the field given
    // in the description text.
    view = finder.findRequiredView(source, R.id.llistview_offer_wall_markets, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.llistview_offer_wall_markets, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.text_offer_wall_description, "field 'mDescriptionText'");
    target.mDescriptionText = finder.castView(view, R.id.text_offer_wall_description, "field 'mDescriptionText'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mDescriptionText = null;
  }
}
