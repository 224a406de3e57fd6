/*
 * Binds the preview activity's viewPager field to the view with the picture_preview_viewpager id
 * when bind runs, and sets that field back to null in unbind.
 */
package com.sj4399.mcpetool.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class PicturePreviewActivity$$ViewBinder<T extends PicturePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture_preview_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.picture_preview_viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
