/*
 * Binds the ten widgets of the new video home layout to the fragment's fields by id, and nulls
 * them all on unbind. The widgets are the banner slider, the category row, the hot header and
 * grid, and header/grid pairs for collections, categories and tags. Each field receives the view
 * cast to its declared type.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.McCategoryView;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.app.widget.VideoModuleGridView;
import com.sj4399.mcpetool.libs.widget.gridlayout.GridLayout;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;

public class VideoHomeNewFragment$$ViewBinder<T extends VideoHomeNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so if any of the ten ids is missing from the inflated
    // layout, bind fails with a message naming the field instead of leaving that field null.
    view = finder.findRequiredView(source, R.id.slider_home_banner, "field 'videoHomeBanner'");
    // castView performs the cast to the field's type and reports the field name if the view is of
    // another class.
    target.videoHomeBanner = finder.castView(view, R.id.slider_home_banner, "field 'videoHomeBanner'");
    view = finder.findRequiredView(source, R.id.widget_video_home_category, "field 'videoHomeCategory'");
    target.videoHomeCategory = finder.castView(view, R.id.widget_video_home_category, "field 'videoHomeCategory'");
    view = finder.findRequiredView(source, R.id.headertitle_video_hot, "field 'headertitleVideoHot'");
    target.headertitleVideoHot = finder.castView(view, R.id.headertitle_video_hot, "field 'headertitleVideoHot'");
    view = finder.findRequiredView(source, R.id.grid_video_hot, "field 'gridVideoHot'");
    target.gridVideoHot = finder.castView(view, R.id.grid_video_hot, "field 'gridVideoHot'");
    // The collection, category and tag sections each bind a header and a grid, and
    // VideoHomeNewFragment.showModule uses them in those pairs.
    view = finder.findRequiredView(source, R.id.view_module_collection, "field 'viewModuleCollection'");
    target.viewModuleCollection = finder.castView(view, R.id.view_module_collection, "field 'viewModuleCollection'");
    view = finder.findRequiredView(source, R.id.headertitle_video_collection, "field 'headertitleVideoCollection'");
    target.headertitleVideoCollection = finder.castView(view, R.id.headertitle_video_collection, "field 'headertitleVideoCollection'");
    view = finder.findRequiredView(source, R.id.headertitle_video_category, "field 'headertitleVideoCategory'");
    target.headertitleVideoCategory = finder.castView(view, R.id.headertitle_video_category, "field 'headertitleVideoCategory'");
    view = finder.findRequiredView(source, R.id.view_module_category, "field 'viewModuleCategory'");
    target.viewModuleCategory = finder.castView(view, R.id.view_module_category, "field 'viewModuleCategory'");
    view = finder.findRequiredView(source, R.id.headertitle_video_tag, "field 'headertitleVideoTag'");
    target.headertitleVideoTag = finder.castView(view, R.id.headertitle_video_tag, "field 'headertitleVideoTag'");
    view = finder.findRequiredView(source, R.id.view_module_tag, "field 'viewModuleTag'");
    target.viewModuleTag = finder.castView(view, R.id.view_module_tag, "field 'viewModuleTag'");
  }

  @Override public void unbind(T target) {
    // Clearing every field stops the fragment from holding views of a destroyed layout; any use
    // after unbind sees null.
    target.videoHomeBanner = null;
    target.videoHomeCategory = null;
    target.headertitleVideoHot = null;
    target.gridVideoHot = null;
    target.viewModuleCollection = null;
    target.headertitleVideoCollection = null;
    target.headertitleVideoCategory = null;
    target.viewModuleCategory = null;
    target.headertitleVideoTag = null;
    target.viewModuleTag = null;
  }
}
