/*
 * Builds the image carousel for a banner row. bindBanners turns each BannerEntity into one slider
 * page, and each page's click is tracked and routed by the banner type and the entity's link type.
 * When the list is null or empty it shows a single default image page instead. The pages then go
 * to the slider and auto-play starts. Subclasses call it from their own binding with a holder
 * whose layout contains R.id.slider_home_banner.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.widget.SliderDetailView;
import com.sj4399.mcpetool.data.source.entities.BannerEntity;
import com.sj4399.mcpetool.libs.widget.slider.BaseSliderView;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T> extends BaseItemAdapter<T> {

    public BannerAdapter(Context context, int type) {
        super(context, type);
    }

    /**
     * bannerType picks the tracking event and the destinations: 0 for skins, 3 for maps, 4 for
     * videos. Any other value still builds the pages, but their clicks do nothing. Every click
     * path casts mContext to Activity, so the adapter must be built with an Activity context.
     */
    protected void bindBanners(BaseRecyclerViewHolder holder, List<BannerEntity> banners, int bannerType) {
        SliderLayout slider = (SliderLayout) holder.findView(R.id.slider_home_banner);
        final List<BaseSliderView> sliderViews = new ArrayList<>();

        if (banners != null && !banners.isEmpty()) {
            for (final BannerEntity banner : banners) {

                // Each page loads the banner's icon URL and shows bg_default_banner while loading
                // and on failure. The listener below ignores its Bundle argument.
                BaseSliderView detailSliderView = new SliderDetailView(mContext)
                        .setErrorResId(R.drawable.bg_default_banner)
                        .setPlaceholderResId(R.drawable.bg_default_banner)
                        .setUrl(banner.getIcon())
                        .setBundle(new Bundle());

                sliderViews.add(detailSliderView);

                detailSliderView
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(Bundle bundle) {
                                // For skins and maps, link type 0 opens a collection, 1 opens a
                                // single item and 2 opens a web page titled with the banner title.
                                // For videos, 0 opens a video by id and 1 opens a web page. The
                                // click is tracked before dispatch, so an unknown link type is
                                // still tracked but opens nothing. The link string serves as the
                                // id or the URL as chosen.
                                switch (bannerType) {
                                    //皮肤banner点击
                                    case 0:
                                        AppEventTracker.trackSkinsBannerClick(mContext, banner.getTitle());
                                        if (banner.getLinkType() == 0) {
                                            AppNavigator.openSkinCollectionDetail((Activity) mContext, banner.getLink());
                                        } else if (banner.getLinkType() == 1) {
                                            AppNavigator.openSkinDetail((Activity) mContext, banner.getLink());
                                        } else if (banner.getLinkType() == 2) {
                                            AppNavigator.openNormalWeb((Activity) mContext, banner.getTitle(), banner.getLink());
                                        }
                                        break;
                                    case 3:
                                        AppEventTracker.trackMapBannerClick(mContext, banner.getTitle());
                                        if (banner.getLinkType() == 0) {
                                            AppNavigator.openMapCollectionDetail((Activity) mContext, banner.getLink());
                                        } else if (banner.getLinkType() == 1) {
                                            AppNavigator.openMapDetail((Activity) mContext, banner.getLink());
                                        } else if (banner.getLinkType() == 2) {
                                            AppNavigator.openNormalWeb((Activity) mContext, banner.getTitle(), banner.getLink());
                                        }
                                        break;
                                    case 4:
                                        AppEventTracker.trackVideoBannerClick(mContext, banner.getTitle());
                                        if (banner.getLinkType() == 0) {
                                            AppNavigator.openVideoDetailById((Activity) mContext, banner.getLink());
                                        } else if (banner.getLinkType() == 1) {
                                            AppNavigator.openNormalWeb((Activity) mContext, banner.getTitle(), banner.getLink());
                                        }
                                        break;
                                }
                            }
                        });
            }

        } else {
            // Fallback page showing a bundled image with no URL and a null bundle. No click
            // listener is set on it.
            BaseSliderView view = new SliderDetailView(mContext).setErrorResId(R.drawable.bg_default_banner)
                    .setPlaceholderResId(R.drawable.bg_default_banner)
                    .setBundle(null)
                    .setImageResId(R.drawable.icon_default_mc_banner);
            sliderViews.add(view);
        }


        // The whole list is handed to the slider on every bind, and auto-play is started again
        // each time.
        slider.setDataSource(sliderViews);
        slider.startAutoPlay();


    }
}
