/*
 * Binds ImageViewPagerActivity's preview pager through ButterKnife: bind looks up the required
 * view by id and casts it into the target's viewPager field, and unbind clears that field so the
 * activity stops holding the view.
 */
package com.sj4399.mcpetool.app.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class ImageViewPagerActivity$$ViewBinder<T extends ImageViewPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_image_preview, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_image_preview, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
