/*
 * Fills the banner slider in the list header from banner entities and routes a tap on each banner
 * to a screen chosen by the resource type and the banner's link type. A null or empty list yields
 * one default image slide with no click handler. mHeadView, set up by the parent fragment, must
 * already hold the slider before setBanner runs. The slides are handed to the slider, and autoplay
 * starts.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.app.Activity;
import android.os.Bundle;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.widget.SliderDetailView;
import com.sj4399.mcpetool.data.source.entities.BannerEntity;
import com.sj4399.mcpetool.libs.widget.slider.BaseSliderView;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class ResourceHomeBannerFragment extends ResourceHomeFragment {

  protected void setBanner(final List<BannerEntity> bannerEntities, final int type) {
    // Requires mHeadView to be inflated already; otherwise this lookup throws.
    SliderLayout sliderLayout = (SliderLayout) mHeadView.findViewById(R.id.slider_home_banner);
    List<BaseSliderView> sliderList = new ArrayList<>();
    if (bannerEntities == null || bannerEntities.isEmpty()) {
      // The placeholder slide has a null bundle and no click listener, so tapping it does nothing.
      sliderList.add(
              new SliderDetailView(mContext).setErrorResId(R.drawable.bg_default_banner)
                      .setPlaceholderResId(R.drawable.bg_default_banner)
                      .setBundle(null).setImageResId(R.drawable.icon_default_mc_banner));
    } else {
      for (final BannerEntity banner : bannerEntities) {
        SliderDetailView sliderView = new SliderDetailView(mContext);
        sliderView.setErrorResId(R.drawable.bg_default_banner)
                .setPlaceholderResId(R.drawable.bg_default_banner)
                .setUrl(banner.getIcon())
                .setBundle(new Bundle());
        sliderList.add(sliderView);

        sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
          @Override
          public void onSliderClick(Bundle bundle) {
            // Type 0 is skins, 3 is maps and 4 is video; any other type does nothing on tap. An
            // unknown linkType still records the click but opens nothing.
            switch (type) {
              case 0:
                AppEventTracker.trackSkinsBannerClick(mContext, banner.getTitle());
                if (banner.getLinkType() == 0) {
                  // Every branch casts mContext to Activity, so the fragment must be attached to
                  // an Activity.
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
                // For video, link types differ from skins and maps: 0 is a video detail, 1 a web
                // page and 2 a collection.
                if (banner.getLinkType() == 0) {
                  AppNavigator.openVideoDetailById((Activity) mContext, banner.getLink());
                } else if (banner.getLinkType() == 1) {
                  AppNavigator.openNormalWeb((Activity) mContext, banner.getTitle(), banner.getLink());
                } else if (banner.getLinkType() == 2) {
                  AppNavigator.openVideoCollectionDetail((Activity) mContext, banner.getLink());
                }
                break;
              default:
                break;
            }
          }
        });
      }
    }

    // The data source is set before autoplay so there are slides to cycle.
    sliderLayout.setDataSource(sliderList);
    sliderLayout.startAutoPlay();
  }
}
