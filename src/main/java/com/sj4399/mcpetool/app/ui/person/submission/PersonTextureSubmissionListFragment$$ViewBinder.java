/*
 * ButterKnife binder for the texture submission tab. It lets the parent binder bind its views
 * first, then finds the empty-state layout and the upload button by id and assigns them to the
 * fragment's mLayoutEmpty and mButtonUpload fields. unbind clears the same two fields after the
 * parent's fields.
 */
package com.sj4399.mcpetool.app.ui.person.submission;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.RefreshFragment$$ViewBinder;

/**
 * binder
 */
public class PersonTextureSubmissionListFragment$$ViewBinder<T extends PersonTextureSubmissionListFragment> extends RefreshFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the quoted field
    // name is used in that error.
    view = finder.findRequiredView(source, R.id.rlayout_submission_empty, "field 'mLayoutEmpty'");
    // castView converts the found view to the field's type, here RelativeLayout.
    target.mLayoutEmpty = finder.castView(view, R.id.rlayout_submission_empty, "field 'mLayoutEmpty'");
    view = finder.findRequiredView(source, R.id.button_submissin_upload, "field 'mButtonUpload'");
    target.mButtonUpload = finder.castView(view, R.id.button_submissin_upload, "field 'mButtonUpload'");
  }

  @Override public void unbind(T target) {
    // Parent fields are released first, then this class nulls its two views.
    super.unbind(target);

    target.mLayoutEmpty = null;
    target.mButtonUpload = null;
  }
}
