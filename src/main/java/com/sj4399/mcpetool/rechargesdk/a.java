/*
 * Bridges the app's recharge interface to the Giab pay SDK. init builds the GiabApp from the app
 * name and keys and starts the SDK, login and logout keep the SDK's user in step, and recharge
 * pays an order with both. init has to run before recharge, which passes giabApp as it stands, and
 * a login has to come first for giabUser to be set.
 */
package com.sj4399.mcpetool.rechargesdk;

import android.app.Activity;
import android.content.Context;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.recharge.common.IRechargeResultCallBack;
import com.sj4399.mcpetool.recharge.common.IRechargeSdk;
import com.sj4399.mcpetool.recharge.common.model.McGiabResult;
import com.sj4399.mcpetool.recharge.common.model.OrderInfo;
import com.sj4399.mcpetool.recharge.common.model.UserInfo;

import cn.m4399.api.GiabApp;
import cn.m4399.api.GiabBill;
import cn.m4399.api.GiabCallback;
import cn.m4399.api.GiabResult;
import cn.m4399.api.GiabUser;
import cn.m4399.gdui.api.Giab;

/**
 * 充值SDK: pays an order through the pay SDK (cn.m4399.api, Giab), whose screen takes the payment.
 * RechargeHelper loads this class by reflection for every channel but "baidu".
 */
public class a implements IRechargeSdk {
    private static final String APP_KEY = "YOUR_GIAB_APP_KEY";
    private static final String APP_UNION = "YOUR_GIAB_APP_UNION";

    private GiabApp giabApp;
    private GiabUser giabUser;

    @Override
    public void changeUserStatus(UserInfo user, boolean isLogin) {
        if (isLogin) {
            initGiabUser(user);
        } else {
            // Logging out drops the local user and tells the SDK, so a later recharge has no user
            // until the next login.
            giabUser = null;
            Giab.getInstance().onUserLogout();
        }
    }

    @Override
    public void init(Context application) {
        giabApp = new GiabApp(application.getString(R.string.app_name), APP_KEY, APP_UNION);
        Giab.getInstance().init(application);
    }

    @Override
    public void initGiabUser(UserInfo user) {
        // The user name is passed as both the second and the third argument of GiabUser.
        giabUser = new GiabUser(user.userId, user.userName, user.userName, user.token, user.channel);
        Giab.getInstance().onUserLogin(giabUser);
    }

    /**
     * The order's mark (the server's order id) goes with the bill and comes back with the result.
     */
    @Override
    public void recharge(Activity activity, final OrderInfo orderInfo, final IRechargeResultCallBack callBack) {
        GiabBill bill = new GiabBill(orderInfo.getCommodity(), orderInfo.getMoney(), false);
        Giab.getInstance().recharge(activity, giabUser, giabApp, bill, orderInfo.getMark(), new GiabCallback() {
            @Override
            public void onRechargeFinished(GiabResult result, GiabBill bill) {
                // The SDK's code, success flag and message are copied into the app's own result
                // type, and the OrderInfo given to recharge, not the SDK's bill, goes back with
                // it.
                callBack.onRechargeFinished(new McGiabResult(result.getCode(), result.isSuccess(), result.getMessage()), orderInfo);
            }
        });
    }
}
