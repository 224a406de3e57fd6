/*
 * ButterKnife binder for ResourceSubmissionListActivity that assigns mViewpager and mTablayout
 * from the submission list pager and tab ids and nulls both in unbind.
 */
package com.sj4399.mcpetool.app.ui.submission.map;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Binds the submission list pager and its tabs.
 */
public class ResourceSubmissionListActivity$$ViewBinder<T extends ResourceSubmissionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id makes bind fail before mTablayout is
    // set.
    view = finder.findRequiredView(source, R.id.viewpager_submission_list, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager_submission_list, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.tabs_submission_list, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tabs_submission_list, "field 'mTablayout'");
  }

  @Override public void unbind(T target) {
    target.mViewpager = null;
    target.mTablayout = null;
  }
}
