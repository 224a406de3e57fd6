/*
 * Cover screen for the moments home that shows either a not-logged-in state or an interest picker,
 * and also has a UI refresh and an error callback.
 */
package com.sj4399.mcpetool.app.vp.view;

import android.support.annotation.Nullable;

import com.sj4399.mcpetool.data.source.entities.UserInterestEntity;

import java.util.List;

public interface IMomentsHomeCoverView {

    void showNoLoginCover();

    void showInterestsCover(List<UserInterestEntity> interests, @Nullable List<String> checkedInterests);

    void refreshUi();

    void showError(Throwable throwable);
}
