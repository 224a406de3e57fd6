package com.sj4399.mcpetool.rechargesdk;

import android.app.Activity;
import android.content.Context;

import com.sj4399.mcpetool.recharge.common.IRechargeResultCallBack;
import com.sj4399.mcpetool.recharge.common.IRechargeSdk;
import com.sj4399.mcpetool.recharge.common.model.McGiabResult;
import com.sj4399.mcpetool.recharge.common.model.OrderInfo;
import com.sj4399.mcpetool.recharge.common.model.UserInfo;

/**
 * Stand-in for the cash payment SDK that RechargeHelper loads by reflection (the vendor pay SDK is
 * not rebuilt): it takes no payment and answers every order as unpaid, so the order is cancelled
 * and the resource stays locked.
 */
public class a implements IRechargeSdk {
    @Override
    public void changeUserStatus(UserInfo user, boolean isLogin) {
    }

    @Override
    public void init(Context application) {
    }

    @Override
    public void initGiabUser(UserInfo user) {
    }

    @Override
    public void recharge(Activity activity, OrderInfo orderInfo, IRechargeResultCallBack callBack) {
        callBack.onRechargeFinished(new McGiabResult(-1, false, "未支付"), orderInfo);
    }
}
