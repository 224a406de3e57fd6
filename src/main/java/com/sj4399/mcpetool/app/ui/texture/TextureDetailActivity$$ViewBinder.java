/*
 * Binds the texture detail screen's banner slider and round progress download button onto the
 * activity after the base resource detail binder has bound its own views, and sets both fields
 * back to null on unbind.
 */
package com.sj4399.mcpetool.app.ui.texture;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.resource.BaseResourceDetailActivity$$ViewBinder;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressTextureButton;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;

public class TextureDetailActivity$$ViewBinder<T extends TextureDetailActivity> extends BaseResourceDetailActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView takes a description of the field, so a layout that lacks the view fails
        // with a message naming it; castView then narrows the found view to the field's type.
        view = finder.findRequiredView(source, R.id.slider_home_banner, "field 'mSliderBanner'");
        target.mSliderBanner = finder.<SliderLayout>castView(view, R.id.slider_home_banner, "field 'mSliderBanner'");
        view = finder.findRequiredView(source, R.id.rpbtn_resource_download, "field 'mRoundProgressButton'");
        target.mRoundProgressButton = finder.<McRoundProgressTextureButton>castView(view, R.id.rpbtn_resource_download, "field 'mRoundProgressButton'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mSliderBanner = null;
        target.mRoundProgressButton = null;
    }
}
