/*
 * Personal center view that receives profile pieces one at a time. These are binding info,
 * interests and introduction, cover and decoration images, fan counts, and two lists of popup
 * items.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.data.source.entities.FansAmountEntity;
import com.sj4399.mcpetool.data.source.entities.MobileBindEntity;
import com.sj4399.mcpetool.data.source.entities.PopupItemEntity;
import com.sj4399.mcpetool.data.source.entities.UserProfileEntity;

import java.util.List;

/**
 * description : 个人中心的view
 */
public interface IPersonCenterView {
    void showMyInfo(MobileBindEntity entitiy);

    void initInterestIntroduction(UserProfileEntity userInfo);

    /**
     * Takes the cover image as a string.
     */
    void loadCover(String hpadimg);

    void loadDecoration(String decoration);

    void initUserInfo(FansAmountEntity entity);

    /**
     * Receives the same PopupItemEntity list type as initViewData, but through a separate
     * callback.
     */
    void initActionView(List<PopupItemEntity> entity);

    void initViewData(List<PopupItemEntity> entity);

    /**
     * Parameterless, so the screen switches to its logged-in layout without being given any user
     * data.
     */
    void setViewLogin();

    void showGameRecommend();
}
