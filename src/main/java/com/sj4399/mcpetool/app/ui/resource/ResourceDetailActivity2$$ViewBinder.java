/*
 * Binds the banner slider of ResourceDetailActivity2 by id after the base detail activity's
 * fields, and clears it on unbind; findRequiredView fails if the layout lacks the id.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;

public class ResourceDetailActivity2$$ViewBinder<T extends ResourceDetailActivity2> extends BaseResourceDetailActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the inherited detail-page fields first.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.slider_home_banner, "field 'mSliderBanner'");
    target.mSliderBanner = finder.castView(view, R.id.slider_home_banner, "field 'mSliderBanner'");
  }

  @Override public void unbind(T target) {
    // The inherited fields are cleared as well as this one.
    super.unbind(target);
    target.mSliderBanner = null;
  }
}
