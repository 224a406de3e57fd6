/*
 * Finds the nickname dialog's negative button, positive button and new-nickname input in the given
 * source and assigns them to the target's fields; unbind clears them.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Binds both buttons and the nickname box. Each is required, so a missing id fails at bind time.
 */
public class McModifyNickDialogFragment$$ViewBinder<T extends McModifyNickDialogFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first and then cast to the type of the field it fills.
    view = finder.findRequiredView(source, R.id.btn_dlg_negative, "field 'mNegativeBtn'");
    target.mNegativeBtn = finder.castView(view, R.id.btn_dlg_negative, "field 'mNegativeBtn'");
    view = finder.findRequiredView(source, R.id.btn_dlg_positive, "field 'mPositiveBtn'");
    target.mPositiveBtn = finder.castView(view, R.id.btn_dlg_positive, "field 'mPositiveBtn'");
    view = finder.findRequiredView(source, R.id.edit_new_nick, "field 'mNewNick'");
    target.mNewNick = finder.castView(view, R.id.edit_new_nick, "field 'mNewNick'");
  }

  @Override public void unbind(T target) {
    // Unbind undoes bind field by field, so the target holds no view afterwards.
    target.mNegativeBtn = null;
    target.mPositiveBtn = null;
    target.mNewNick = null;
  }
}
