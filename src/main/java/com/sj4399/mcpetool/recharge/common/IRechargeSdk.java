package com.sj4399.mcpetool.recharge.common;

import android.app.Activity;
import android.content.Context;

import com.sj4399.mcpetool.recharge.common.model.OrderInfo;
import com.sj4399.mcpetool.recharge.common.model.UserInfo;

/**
 * 充值SDK的接口
 *
 */
public interface IRechargeSdk {

    /***
     * change sdk user data
     * @param user
     *      user info
     * @param isLogin
     *      is login or not, if true, means login, else means logout
     */
    void changeUserStatus(UserInfo user, boolean isLogin);

    /***
     * Init the sdk.
     * @param application
     *      Application context.
     */
    void init(Context application);

    /***
     * init sdk giab user info
     * @param user
     *      user info
     */
    void initGiabUser(UserInfo user);

    /***
     * recharge by giab sdk
     * @param activity
     *      Activity that used call giab sdk
     * @param orderInfo
     *      the order info that transfered to giab sdk
     * @param callBack
     *      callback when charging complete
     */
    void recharge(Activity activity, OrderInfo orderInfo, IRechargeResultCallBack callBack);
}
