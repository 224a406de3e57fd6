/*
 * Assigns UnlockConfirmDialog's six views from its layout: the close image, the resource name
 * text, the two unlock option layouts and their two amount texts. Each lookup uses
 * findRequiredView, so a missing id fails at bind time and names the field, and castView converts
 * the view to the field's type. unbind sets every field back to null, so the dialog no longer
 * holds the views.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class UnlockConfirmDialog$$ViewBinder<T extends UnlockConfirmDialog>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview_close_dialog, "field 'mCloseDiaImage'");
    target.mCloseDiaImage = finder.castView(view, R.id.imageview_close_dialog, "field 'mCloseDiaImage'");
    view = finder.findRequiredView(source, R.id.text_unlock_name, "field 'mUnlockResNameText'");
    target.mUnlockResNameText = finder.castView(view, R.id.text_unlock_name, "field 'mUnlockResNameText'");
    view = finder.findRequiredView(source, R.id.layout_currency_unlock, "field 'mCurrencyUnlockLayout'");
    target.mCurrencyUnlockLayout = finder.castView(view, R.id.layout_currency_unlock, "field 'mCurrencyUnlockLayout'");
    view = finder.findRequiredView(source, R.id.layout_cash_unlock, "field 'mCashUnlockLayout'");
    target.mCashUnlockLayout = finder.castView(view, R.id.layout_cash_unlock, "field 'mCashUnlockLayout'");
    view = finder.findRequiredView(source, R.id.text_currency_amount, "field 'mCurrencyAmountText'");
    target.mCurrencyAmountText = finder.castView(view, R.id.text_currency_amount, "field 'mCurrencyAmountText'");
    view = finder.findRequiredView(source, R.id.text_cash_amount, "field 'mCashAmountText'");
    target.mCashAmountText = finder.castView(view, R.id.text_cash_amount, "field 'mCashAmountText'");
  }

  @Override public void unbind(T target) {
    target.mCloseDiaImage = null;
    target.mUnlockResNameText = null;
    target.mCurrencyUnlockLayout = null;
    target.mCashUnlockLayout = null;
    target.mCurrencyAmountText = null;
    target.mCashAmountText = null;
  }
}
