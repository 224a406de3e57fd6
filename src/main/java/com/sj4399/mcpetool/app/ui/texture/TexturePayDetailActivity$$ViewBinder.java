/*
 * Binds the paid-texture detail screen's banner slider and round download button onto the
 * activity's fields after the parent binder has bound the shared detail views, and clears them
 * again on unbind.
 */
package com.sj4399.mcpetool.app.ui.texture;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.resource.BaseResourceDetailActivity$$ViewBinder;
import com.sj4399.mcpetool.app.widget.button.McPayTextureRoundProgressButton;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;

public class TexturePayDetailActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.texture.TexturePayDetailActivity> extends BaseResourceDetailActivity$$ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		super.bind(finder, target, source);
		View view;
		// findRequiredView fails with the quoted field description if the layout lacks this id, so
		// the layout must contain both views.
		view = finder.findRequiredView(source, R.id.slider_home_banner, "field 'mSliderBanner'");
		target.mSliderBanner = (SliderLayout) finder.castView(view, R.id.slider_home_banner, "field 'mSliderBanner'");
		view = finder.findRequiredView(source, R.id.rpbtn_resource_download, "field 'mRoundProgressButton'");
		target.mRoundProgressButton = (McPayTextureRoundProgressButton) finder.castView(view, R.id.rpbtn_resource_download, "field 'mRoundProgressButton'");
	}

	@Override public void unbind(T target) {
		// Parent fields are cleared first, then this screen's two fields, so the activity keeps no
		// views after unbinding.
		super.unbind(target);
		target.mSliderBanner = null;
		target.mRoundProgressButton = null;
	}
}
