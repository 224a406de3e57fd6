/*
 * Binds the settings screen's four McSettingItem rows (version, cache, feedback, about) and the
 * mBtnLogingExit TextView by id; unbind clears the same five fields.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.McSettingItem;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The rows are cast to McSettingItem, so each of the four ids must hold that widget type
        // in the layout; any other type fails at castView, named by the quoted field.
        view = finder.findRequiredView(source, R.id.widget_setting_item_version, "field 'mItemVersion'");
        target.mItemVersion = (McSettingItem) finder.castView(view, R.id.widget_setting_item_version, "field 'mItemVersion'");
        view = finder.findRequiredView(source, R.id.widget_setting_item_cache, "field 'mItemCache'");
        target.mItemCache = (McSettingItem) finder.castView(view, R.id.widget_setting_item_cache, "field 'mItemCache'");
        view = finder.findRequiredView(source, R.id.widget_setting_item_feedback, "field 'mItemFeedback'");
        target.mItemFeedback = (McSettingItem) finder.castView(view, R.id.widget_setting_item_feedback, "field 'mItemFeedback'");
        view = finder.findRequiredView(source, R.id.widget_setting_item_about, "field 'mItemAbout'");
        target.mItemAbout = (McSettingItem) finder.castView(view, R.id.widget_setting_item_about, "field 'mItemAbout'");
        // Bound as a TextView, so a Button, which extends TextView, also satisfies the cast under
        // this id.
        view = finder.findRequiredView(source, R.id.btn_setting_login_exit, "field 'mBtnLogingExit'");
        target.mBtnLogingExit = (TextView) finder.castView(view, R.id.btn_setting_login_exit, "field 'mBtnLogingExit'");
    }

    @Override
    public void unbind(T target) {
        // Nulls all five fields once the screen is unbound.
        target.mItemVersion = null;
        target.mItemCache = null;
        target.mItemFeedback = null;
        target.mItemAbout = null;
        target.mBtnLogingExit = null;
    }
}
