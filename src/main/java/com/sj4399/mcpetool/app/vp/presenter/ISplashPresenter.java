/*
 * Declares splash setup, which is told whether the activity is alive, and syncing splash info.
 */
package com.sj4399.mcpetool.app.vp.presenter;

import com.sj4399.mcpetool.data.source.entities.SplashEntity;

public interface ISplashPresenter {

    void initSplash(boolean isActivityAlive);

    void syncSplashInfo(SplashEntity splashInfo);
}
