/*
 * Declares the personal center loads (game recommendations, list data, user info by feature name,
 * activity modules and a user info refresh), plus a login check, a notice count sync and a
 * decoration id lookup.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface IPersonCenterPresenter {

    /**
     * 推荐游戏
     */
    void initGameRecomend();

    /**
     * 初始列表数据
     */
    void initViewData();

    /**
     * 获取用户个人信息
     * @param featureName
     */
    void initUserInfo(String featureName);

    /**
     * 初始化数据，我的动态，我的鲁班，我的资产
     */
    void getUserInfo(String featureName);

    /**
     * 初始化数据，无憾动物园，签到模块
     */
    void initActionData();

    /**
     * 更新用户个人信息，金币，积分，经验值等
     */
    void updateUserInfo();

    boolean isUserLogin();

    /**
     * 同步bbs未读通知数量
     */
    void syncNoticeCount();

    /**
     * 获取道具Id
     */
    void getDecorationId(String type,String index);

}
