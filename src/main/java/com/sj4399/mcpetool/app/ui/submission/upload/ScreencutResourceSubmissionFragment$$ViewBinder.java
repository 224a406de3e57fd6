/*
 * ButterKnife binder for ScreencutResourceSubmissionFragment that reuses the shared upload form
 * binder and then looks up four extra fields. bind and unbind both call super first. As a result,
 * the shared fields and the agreement click handler are in place before the thumbnail and
 * screenshot lookups run.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Adds the thumbnail and screenshot views to the shared upload form binding.
 */
public class ScreencutResourceSubmissionFragment$$ViewBinder<T extends ScreencutResourceSubmissionFragment>
        extends ResourceSubmissionFragment$$ViewBinder<T> {
  /**
   * Unlike the parent, finder and target are not final here, since no listener in this method
   * captures them.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.catalog_submission_thumbnail, "field 'mThumbTitleView'");
    target.mThumbTitleView = finder.castView(view, R.id.catalog_submission_thumbnail, "field 'mThumbTitleView'");
    view = finder.findRequiredView(source, R.id.image_submission_thumbnail, "field 'mThumbnailImage'");
    target.mThumbnailImage = finder.castView(view, R.id.image_submission_thumbnail, "field 'mThumbnailImage'");
    view = finder.findRequiredView(source, R.id.catalog_submission_screencut, "field 'mScreenCutTitleView'");
    target.mScreenCutTitleView = finder.castView(view, R.id.catalog_submission_screencut, "field 'mScreenCutTitleView'");
    view = finder.findRequiredView(source, R.id.ngv_submission_screencut, "field 'mScreenCutGrid'");
    target.mScreenCutGrid = finder.castView(view, R.id.ngv_submission_screencut, "field 'mScreenCutGrid'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mThumbTitleView = null;
    target.mThumbnailImage = null;
    target.mScreenCutTitleView = null;
    target.mScreenCutGrid = null;
  }
}
