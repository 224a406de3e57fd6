/*
 * Binds the empty-state layout and the upload button of the user's JS submission list. These sit
 * on top of the list views bound by the refresh fragment binder.
 */
package com.sj4399.mcpetool.app.ui.person.submission;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.RefreshFragment$$ViewBinder;

/**
 * Binds the @Bind fields of PersonJsSubmissionListFragment by id. findRequiredView fails if the layout lacks an id.
 */
public class PersonJsSubmissionListFragment$$ViewBinder<T extends PersonJsSubmissionListFragment> extends RefreshFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // super.bind comes first, so the base refresh views exist before the empty layout and the
    // upload button are looked up.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rlayout_submission_empty, "field 'mLayoutEmpty'");
    target.mLayoutEmpty = finder.castView(view, R.id.rlayout_submission_empty, "field 'mLayoutEmpty'");
    view = finder.findRequiredView(source, R.id.button_submissin_upload, "field 'mButtonUpload'");
    target.mButtonUpload = finder.castView(view, R.id.button_submissin_upload, "field 'mButtonUpload'");
  }

  @Override
  public void unbind(T target) {
    // The parent's fields are cleared first, then the two fields set in this class.
    super.unbind(target);

    target.mLayoutEmpty = null;
    target.mButtonUpload = null;
  }
}
