/*
 * Shows a static about screen and sends its three click handlers to AppNavigator, which opens the
 * about-us, user agreement and privacy policy pages; the other BaseActivity hooks do nothing here.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;

public class AboutActivity extends BaseActivity {
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_about;
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected void initToolBar() {
        // The title comes from the same string resource as the menu action.
        setTitle(getString(R.string.action_menu_about));
    }

    public void clickAboutUs(View v) {
        AppNavigator.openAboutUs(this);
    }

    public void clickUserProtocol(View v) {
        AppNavigator.openAgreement(this);
    }

    public void clickPrivate(View v) {
        AppNavigator.openPrivacyPolicy(this);
    }
}
