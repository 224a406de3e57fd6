/*
 * Startup-screen callbacks that receive a SplashEntity, show the splash or ads, show a guild page
 * by index, and go home.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.data.source.entities.SplashEntity;

/**
 * 开机界面
 */
public interface ISplashView {

    void getSplashInfo(SplashEntity splashEntity);

    void showSplash();

    void showAds(SplashEntity splashEntity);

    void showGuildPage(int page);
    /**跳转到home页*/
    void intentToHome();
}
