/*
 * Binds the map home fragment's views. bind looks up each required view by id in the source, casts
 * it to the type of the matching target field, and stores it there. It also routes clicks on the
 * collection button to intentToMapCollection. unbind nulls the seven stored view fields, so bind
 * must run before the fragment touches them and they are unusable after unbind.
 */
package com.sj4399.mcpetool.Activity.map;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sj4399.mcpetool.R;

public class MapHomeFragment$$ViewBinder<T extends MapHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that ButterKnife raises when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.mccate_map_cate, "field 'mMCCategoryGridview'");
    target.mMCCategoryGridview = finder.castView(view, R.id.mccate_map_cate, "field 'mMCCategoryGridview'");
    view = finder.findRequiredView(source, R.id.slider_map_banner, "field 'mBannerSlider'");
    target.mBannerSlider = finder.castView(view, R.id.slider_map_banner, "field 'mBannerSlider'");
    view = finder.findRequiredView(source, R.id.map_oval_layout, "field 'mBannerOvalLayout'");
    target.mBannerOvalLayout = finder.castView(view, R.id.map_oval_layout, "field 'mBannerOvalLayout'");
    view = finder.findRequiredView(source, R.id.mapmanagerscrollview, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.mapmanagerscrollview, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.new_map, "field 'newmaplistview'");
    target.newmaplistview = finder.castView(view, R.id.new_map, "field 'newmaplistview'");
    view = finder.findRequiredView(source, R.id.top_map, "field 'topmaplistview'");
    target.topmaplistview = finder.castView(view, R.id.top_map, "field 'topmaplistview'");
    view = finder.findRequiredView(source, R.id.moremap_btn, "field 'moremap_btn'");
    target.moremap_btn = finder.castView(view, R.id.moremap_btn, "field 'moremap_btn'");
    // The collection button is not kept in a field; only its click is bound.
    // DebouncingOnClickListener drops rapid repeat clicks before calling the target.
    view = finder.findRequiredView(source, R.id.img_map_btn_collection, "method 'intentToMapCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.intentToMapCollection();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mMCCategoryGridview = null;
    target.mBannerSlider = null;
    target.mBannerOvalLayout = null;
    target.pullToRefreshScrollView = null;
    target.newmaplistview = null;
    target.topmaplistview = null;
    target.moremap_btn = null;
  }
}
