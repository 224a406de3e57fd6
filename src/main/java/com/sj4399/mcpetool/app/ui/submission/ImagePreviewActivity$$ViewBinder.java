/*
 * ButterKnife binder for ImagePreviewActivity: bind looks up the preview pager and the indicator
 * text as required views and casts them to their field types, and unbind nulls both fields.
 */
package com.sj4399.mcpetool.app.ui.submission;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Binds the preview pager and its page indicator.
 */
public class ImagePreviewActivity$$ViewBinder<T extends ImagePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type stops bind here, leaving mIndicatorText unset.
    view = finder.findRequiredView(source, R.id.vp_image_preview_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_image_preview_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.text_image_preview_indicator, "field 'mIndicatorText'");
    target.mIndicatorText = finder.castView(view, R.id.text_image_preview_indicator, "field 'mIndicatorText'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mIndicatorText = null;
  }
}
