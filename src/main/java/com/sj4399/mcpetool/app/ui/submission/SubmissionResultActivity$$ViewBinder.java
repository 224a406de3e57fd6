/*
 * ButterKnife binder for SubmissionResultActivity: mTipText comes from
 * text_submission_result_resource and mViewResultButton from button_submission_result_view, both
 * are required, and unbind clears them.
 */
package com.sj4399.mcpetool.app.ui.submission;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Binds the result text and the view-submissions button.
 */
public class SubmissionResultActivity$$ViewBinder<T extends SubmissionResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_submission_result_resource, "field 'mTipText'");
    target.mTipText = finder.castView(view, R.id.text_submission_result_resource, "field 'mTipText'");
    // Only the field is assigned here; this binder attaches no click listener to the button.
    view = finder.findRequiredView(source, R.id.button_submission_result_view, "field 'mViewResultButton'");
    target.mViewResultButton = finder.castView(view, R.id.button_submission_result_view, "field 'mViewResultButton'");
  }

  @Override public void unbind(T target) {
    target.mTipText = null;
    target.mViewResultButton = null;
  }
}
