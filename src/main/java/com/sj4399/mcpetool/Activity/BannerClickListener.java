/*
 * Banner-tap handler: it first passes the banner's title to ActivityUtils.onBannerClick, then
 * hands the banner's link to IntentUtil.openBanner.
 */
package com.sj4399.mcpetool.Activity;

import com.sj4399.mcpetool.Util.ActivityUtils;
import com.sj4399.mcpetool.Util.IntentUtil;
import com.sj4399.mcpetool.uikit.slider.SliderGallery;
import com.sj4399.mcpetool.uikit.slider.SliderItem;

/**
 * A map home banner tapped: opens its link.
 */
class BannerClickListener implements SliderGallery.OnSlideItemClickListener {
    private final MapActivity activity;

    BannerClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SliderItem item) {
        ActivityUtils.onBannerClick(activity, item.getTitle());
        IntentUtil.openBanner(activity, item.getLink());
    }
}
