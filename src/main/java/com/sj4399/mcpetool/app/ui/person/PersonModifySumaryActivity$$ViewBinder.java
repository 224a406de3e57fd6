/*
 * Binds the summary edit box and its current and maximum count labels to the activity's fields,
 * failing on any missing or mistyped view, and sets all three back to null on unbind. It
 * implements ViewBinder directly and calls no parent binder, so only these three fields are
 * touched.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class PersonModifySumaryActivity$$ViewBinder<T extends PersonModifySumaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.text_modify_sumary, "field 'mModifySumaryText'");
    target.mModifySumaryText = finder.castView(view, R.id.text_modify_sumary, "field 'mModifySumaryText'");
    view = finder.findRequiredView(source, R.id.text_current_count, "field 'mCurrentCountText'");
    target.mCurrentCountText = finder.castView(view, R.id.text_current_count, "field 'mCurrentCountText'");
    view = finder.findRequiredView(source, R.id.text_all_count, "field 'mAllCountText'");
    target.mAllCountText = finder.castView(view, R.id.text_all_count, "field 'mAllCountText'");
  }

  @Override public void unbind(T target) {
    // Releases the activity's view references.
    target.mModifySumaryText = null;
    target.mCurrentCountText = null;
    target.mAllCountText = null;
  }
}
