/*
 * Finds the two choice TextViews in SexSelectionDialog's layout and assigns them to mSexManText
 * and mSexWomanText, failing in findRequiredView if either one is missing; unbind sets both back
 * to null.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class SexSelectionDialog$$ViewBinder<T extends SexSelectionDialog>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_sex_man, "field 'mSexManText'");
    target.mSexManText = finder.castView(view, R.id.text_sex_man, "field 'mSexManText'");
    view = finder.findRequiredView(source, R.id.text_sex_woman, "field 'mSexWomanText'");
    target.mSexWomanText = finder.castView(view, R.id.text_sex_woman, "field 'mSexWomanText'");
  }

  @Override public void unbind(T target) {
    target.mSexManText = null;
    target.mSexWomanText = null;
  }
}
