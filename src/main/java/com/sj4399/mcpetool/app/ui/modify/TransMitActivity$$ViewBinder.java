/*
 * Binds the transmit point list, the current-position text, the empty-list text and the submit
 * view of the transmit activity, and sets all four back to null on unbind.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class TransMitActivity$$ViewBinder<T extends TransMitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing from the layout, so the layout must contain all four
    // views for the screen to open.
    view = finder.findRequiredView(source, R.id.rv_transmit_point, "field 'rvTransmitPoint'");
    target.rvTransmitPoint = finder.castView(view, R.id.rv_transmit_point, "field 'rvTransmitPoint'");
    view = finder.findRequiredView(source, R.id.position_now_text, "field 'mPositionNow'");
    target.mPositionNow = finder.castView(view, R.id.position_now_text, "field 'mPositionNow'");
    view = finder.findRequiredView(source, R.id.text_transmit_empty, "field 'textTransmitEmpty'");
    target.textTransmitEmpty = finder.castView(view, R.id.text_transmit_empty, "field 'textTransmitEmpty'");
    view = finder.findRequiredView(source, R.id.tp_submit, "field 'tpSubmit'");
    target.tpSubmit = finder.castView(view, R.id.tp_submit, "field 'tpSubmit'");
  }

  @Override public void unbind(T target) {
    target.rvTransmitPoint = null;
    target.mPositionNow = null;
    target.textTransmitEmpty = null;
    target.tpSubmit = null;
  }
}
