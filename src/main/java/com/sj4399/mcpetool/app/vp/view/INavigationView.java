/*
 * Navigation view that takes the menu configuration, header user info, a recommendation visibility
 * flag and an offer wall flag with its channels. It extends no other view contract.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.data.source.entities.NavMenuListEntity;
import com.sj4399.mcpetool.data.source.entities.OfferChannelEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;

import java.util.ArrayList;

/**
 * 首页挖矿的view的基类
 */
public interface INavigationView{

    /**
     * 请求获取微矿配置
     * @param navMenuListEntity
     */
    void setCustomConfig(NavMenuListEntity navMenuListEntity);

    /**
     * 绑定用户信息
     * @param userInfoEntity
     */
    void showHeadUserInfo(UserInfoEntitiy userInfoEntity);

    /**
     * The boolean decides whether the recommendation entry is shown.
     */
    void isRecommendShow(boolean isShow);

    /**
     * The channel list arrives together with the visibility flag, typed as a concrete ArrayList.
     */
    void isOfferWallShow(boolean isShow, ArrayList<OfferChannelEntity> list);

}
