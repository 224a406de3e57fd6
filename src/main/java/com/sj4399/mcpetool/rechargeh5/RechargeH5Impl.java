package com.sj4399.mcpetool.rechargeh5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sj4399.mcpetool.recharge.common.IRechargeResultCallBack;
import com.sj4399.mcpetool.recharge.common.IRechargeSdk;
import com.sj4399.mcpetool.recharge.common.model.McGiabResult;
import com.sj4399.mcpetool.recharge.common.model.OrderInfo;
import com.sj4399.mcpetool.recharge.common.model.UserInfo;

import cn.m4399.giabmodel.network.Urls;

/**
 * 充值SDK of the "baidu" channel: the pay server's H5 page, in H5RechargeActivity, takes the payment.
 * The page reports nothing back, so the order is handed on at once and the app's order check decides
 * whether it was paid.
 */
public class RechargeH5Impl implements IRechargeSdk {
    private UserInfo user;

    @Override
    public void changeUserStatus(UserInfo user, boolean isLogin) {
        this.user = isLogin ? user : null;
    }

    @Override
    public void init(Context application) {
    }

    @Override
    public void initGiabUser(UserInfo user) {
        this.user = user;
    }

    @Override
    public void recharge(Activity activity, OrderInfo orderInfo, IRechargeResultCallBack callBack) {
        String url = Uri.parse(Urls.URL_PAY_BASE).buildUpon()
                .appendQueryParameter("ac", "h5")
                .appendQueryParameter("uid", user.userId)
                .appendQueryParameter("token", user.token)
                .appendQueryParameter("commodity", orderInfo.getCommodity())
                .appendQueryParameter("money", String.valueOf(orderInfo.getMoney()))
                .appendQueryParameter("mark", orderInfo.getMark())
                .build().toString();
        Intent intent = new Intent(activity, H5RechargeActivity.class);
        intent.putExtra("data", url);
        activity.startActivity(intent);
        callBack.onRechargeFinished(new McGiabResult(0, true, ""), orderInfo);
    }
}
