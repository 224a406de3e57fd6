package com.sj4399.mcpetool.app.vp.presenter;

import android.content.Context;

/**
 * Both notification status calls take a Context; syncNoticeCount matches the one on other notice
 * presenters.
 */
public interface IPersonSigninPresenter {

    /**
     * 初始化签到列表,及积分
     */
    void iinitActiveList();

    /**
     * 签到操作
     * @param mode 模式 date 普通签到  tiaozhan 挑战签到
     */
    void attendance(String mode);

    /**
     * 初始化界面数据
     */
    void initViewData();

    /**
     * 获取消息提醒状态
     *
     * @param context
     */
    void initNotifyStatus(Context context);

    /**
     * 设置消息提醒状态
     *
     * @param checked
     */
    void setNotifyStatus(Context context, boolean checked);

    /**
     * 同步通知数量
     */
    void syncNoticeCount();
}
