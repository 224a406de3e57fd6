/*
 * ButterKnife view binder for HomeFragment. bind looks up each @Bind field's view in source by its
 * resource id and assigns it to the fragment, and unbind sets the same fields back to null.
 * findRequiredView throws when an id is missing from the inflated layout, and the quoted field
 * name appears in that error, so every id listed here must exist in the fragment's layout.
 * castView converts the found view to the field's declared type, such as SliderLayout or
 * ToggleButton.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView gets the same id and field description as the lookup, so a failed cast can
        // report which field and view were involved.
        target.mSliderLayout = finder.castView((View) finder.findRequiredView(source, R.id.slider_home_banner, "field 'mSliderLayout'"), R.id.slider_home_banner, "field 'mSliderLayout'");
        target.mCurrentMapVersionText = finder.castView((View) finder.findRequiredView(source, R.id.text_home_module_current_version, "field 'mCurrentMapVersionText'"), R.id.text_home_module_current_version, "field 'mCurrentMapVersionText'");
        target.mFloatingActionButton = finder.castView((View) finder.findRequiredView(source, R.id.fab_home_goto_game, "field 'mFloatingActionButton'"), R.id.fab_home_goto_game, "field 'mFloatingActionButton'");
        target.mFloatBtn = finder.castView((View) finder.findRequiredView(source, R.id.ll_home_float, "field 'mFloatBtn'"), R.id.ll_home_float, "field 'mFloatBtn'");
        target.mFloatText = finder.castView((View) finder.findRequiredView(source, R.id.tv_home_float, "field 'mFloatText'"), R.id.tv_home_float, "field 'mFloatText'");
        // gameBoxLayout, chineseGameLayout, mFloatFrame and jsplugin are declared as plain View,
        // so they are assigned straight from findRequiredView without castView.
        target.gameBoxLayout = (View) finder.findRequiredView(source, R.id.linear_gamebox, "field 'gameBoxLayout'");
        target.chineseGameLayout = (View) finder.findRequiredView(source, R.id.linear_chinesegame, "field 'chineseGameLayout'");
        target.mFloatFrame = (View) finder.findRequiredView(source, R.id.frame_home_float, "field 'mFloatFrame'");
        target.mFloatLinear = finder.castView((View) finder.findRequiredView(source, R.id.linear_home_hover, "field 'mFloatLinear'"), R.id.linear_home_hover, "field 'mFloatLinear'");
        target.mLocalResRelative = finder.castView((View) finder.findRequiredView(source, R.id.text_home_module_local_resource, "field 'mLocalResRelative'"), R.id.text_home_module_local_resource, "field 'mLocalResRelative'");
        target.switchStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_home_hover_switch, "field 'switchStatus'"), R.id.tv_home_hover_switch, "field 'switchStatus'");
        target.mGameVersionManage = finder.castView((View) finder.findRequiredView(source, R.id.llayout_home_module_current_version, "field 'mGameVersionManage'"), R.id.llayout_home_module_current_version, "field 'mGameVersionManage'");
        target.mMapText = finder.castView((View) finder.findRequiredView(source, R.id.text_home_module_map, "field 'mMapText'"), R.id.text_home_module_map, "field 'mMapText'");
        target.mOptionsLinear = finder.castView((View) finder.findRequiredView(source, R.id.linear_home_options, "field 'mOptionsLinear'"), R.id.linear_home_options, "field 'mOptionsLinear'");
        target.jsplugin = (View) finder.findRequiredView(source, R.id.text_home_module_jsplugin, "field 'jsplugin'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, so a new binding needs a matching null
        // assignment in this method.
        target.mSliderLayout = null;
        target.mCurrentMapVersionText = null;
        target.mFloatingActionButton = null;
        target.mFloatBtn = null;
        target.mFloatText = null;
        target.gameBoxLayout = null;
        target.chineseGameLayout = null;
        target.mFloatFrame = null;
        target.mFloatLinear = null;
        target.mLocalResRelative = null;
        target.switchStatus = null;
        target.mGameVersionManage = null;
        target.mMapText = null;
        target.mOptionsLinear = null;
        target.jsplugin = null;
    }
}
