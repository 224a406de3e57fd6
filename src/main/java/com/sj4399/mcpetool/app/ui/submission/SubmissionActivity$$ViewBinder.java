/*
 * ButterKnife binder for SubmissionActivity that assigns mViewPager and mSlidingTabs from
 * vp_submission_content and tabs_submission, then nulls both on unbind.
 */
package com.sj4399.mcpetool.app.ui.submission;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Binds the upload pager and its tabs.
 */
public class SubmissionActivity$$ViewBinder<T extends SubmissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required; bind fails with the quoted field name if either id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.vp_submission_content, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_submission_content, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs_submission, "field 'mSlidingTabs'");
    target.mSlidingTabs = finder.castView(view, R.id.tabs_submission, "field 'mSlidingTabs'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mSlidingTabs = null;
  }
}
