/*
 * Finds the exchange dialog's two number inputs and two buttons in the given source and assigns
 * them to the target's fields. Unbind clears those fields again.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Binds both number boxes and both buttons. Each is required, so a missing id fails at bind time.
 */
public class McExchangeDialogFragment$$ViewBinder<T extends McExchangeDialogFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.edit_dlg_exchange_number, "field 'mExchangeNumber'");
    // castView casts the found view to the declared type of the field it fills.
    target.mExchangeNumber = finder.castView(view, R.id.edit_dlg_exchange_number, "field 'mExchangeNumber'");
    view = finder.findRequiredView(source, R.id.edit_dlg_exchange_second_number, "field 'mExchangeNumber2'");
    target.mExchangeNumber2 = finder.castView(view, R.id.edit_dlg_exchange_second_number, "field 'mExchangeNumber2'");
    view = finder.findRequiredView(source, R.id.btn_dlg_exchange_negative, "field 'mNegativeBtn'");
    target.mNegativeBtn = finder.castView(view, R.id.btn_dlg_exchange_negative, "field 'mNegativeBtn'");
    view = finder.findRequiredView(source, R.id.btn_dlg_exchange_positive, "field 'mPositiveBtn'");
    target.mPositiveBtn = finder.castView(view, R.id.btn_dlg_exchange_positive, "field 'mPositiveBtn'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the dialog drop its view references after unbinding.
    target.mExchangeNumber = null;
    target.mExchangeNumber2 = null;
    target.mNegativeBtn = null;
    target.mPositiveBtn = null;
  }
}
