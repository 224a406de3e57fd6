/*
 * Packs the tapped slide's type, link and title into a Bundle under the keys "type", "extra" and
 * "title". It hands the Bundle to the game fragment's onSliderClick, which decides what to open.
 */
package com.sj4399.mcpetool.Fragment;

import android.os.Bundle;

import com.sj4399.mcpetool.uikit.slider.SliderGallery;
import com.sj4399.mcpetool.uikit.slider.SliderItem;

/**
 * A game page banner tapped: the page opens what the slide points at.
 */
class BannerItemClickListener implements SliderGallery.OnSlideItemClickListener {
    private final MainGameFragment fragment;

    BannerItemClickListener(MainGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(SliderItem item) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", item.getType());
        bundle.putString("extra", item.getLink());
        bundle.putString("title", item.getTitle());
        fragment.onSliderClick(bundle);
    }
}
