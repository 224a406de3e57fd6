/*
 * Connects the four view fields of SplashActivity to their layout views and clears them again.
 * bind looks up each id in source through the Finder, requiring it to be present, and casts it to
 * the field's type. unbind sets every field back to null so the activity no longer holds those
 * views.
 */
package com.sj4399.mcpetool.app.ui.splash;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.libs.widget.slider.indicator.PagerIndicator;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The string argument names the field in the error raised when the id is missing or the
        // cast fails.
        view = finder.findRequiredView(source, R.id.splash_view, "field 'splashView'");
        target.splashView = (RelativeLayout) finder.castView(view, R.id.splash_view, "field 'splashView'");
        view = finder.findRequiredView(source, R.id.splash_view_page, "field 'splashViewPage'");
        target.splashViewPage = (ViewPager) finder.castView(view, R.id.splash_view_page, "field 'splashViewPage'");
        view = finder.findRequiredView(source, R.id.btn_splash_home_pass, "field 'btnSplashHomePass'");
        target.btnSplashHomePass = (TextView) finder.castView(view, R.id.btn_splash_home_pass, "field 'btnSplashHomePass'");
        view = finder.findRequiredView(source, R.id.indicator_splash, "field 'indicator'");
        target.indicator = (PagerIndicator) finder.castView(view, R.id.indicator_splash, "field 'indicator'");
    }

    @Override
    public void unbind(T target) {
        target.splashView = null;
        target.splashViewPage = null;
        target.btnSplashHomePass = null;
        target.indicator = null;
    }
}
