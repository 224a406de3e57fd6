/*
 * Abstract resource detail screen with its own layout that fills a banner slider from image URLs,
 * captioning each slide with the resource's supported game versions; subclasses call loadBanners
 * after mResourceEntity is set.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.SliderDetailView;
import com.sj4399.mcpetool.libs.widget.slider.BaseSliderView;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class ResourceDetailActivity2 extends BaseResourceDetailActivity {

    /**
     * Injected by ButterKnife from the layout returned below.
     */
    @Bind(R.id.slider_home_banner)
    SliderLayout mSliderBanner;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_resource_detail2;
    }

    protected View getHeaderView() {
        return null;
    }

    protected void loadBanners(List<String> bannerUrls) {
        // A null or empty list leaves the slider's existing slides unchanged.
        if (bannerUrls != null && !bannerUrls.isEmpty()) {
            List<BaseSliderView> bannerViews = new ArrayList<>();
            for (String bannerUrl : bannerUrls) {
                // Every slide gets the same caption, and the default banner image covers both
                // loading and failure.
                BaseSliderView banner = new SliderDetailView(this,getString(R.string.version_compat, mResourceEntity.getGameVersions()))
                        .setErrorResId(R.drawable.bg_default_banner)
                        .setPlaceholderResId(R.drawable.bg_default_banner)
                        .setUrl(bannerUrl)
                        .setBundle(new Bundle());
                bannerViews.add(banner);
            }

            // One slide per URL, in list order.
            mSliderBanner.setDataSource(bannerViews);
        }
    }
}
