/*
 * Starts a payment for a resource through the IRechargeSdk obtained from RechargeHelper when the
 * manager is built. The OrderInfo is made from the resource's id, title and cash, plus the order
 * id and the current server time. When the SDK reports back, a success with code 0 makes
 * UnlockedResourceManager.checkOrder confirm the unlock using the order's mark. Any other result
 * cancels the order by its original id.
 */
package com.sj4399.mcpetool.core.unlock;

import android.app.Activity;
import android.content.Context;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.extsdk.recharge.RechargeHelper;
import com.sj4399.mcpetool.recharge.common.IRechargeResultCallBack;
import com.sj4399.mcpetool.recharge.common.IRechargeSdk;
import com.sj4399.mcpetool.recharge.common.model.McGiabResult;
import com.sj4399.mcpetool.recharge.common.model.OrderInfo;

/**
 * Func: 充值调用管理类
 */
public class RechargeManager {
    private static RechargeManager instance;
    private IRechargeSdk rechargeSdk;

    public RechargeManager() {
        rechargeSdk = RechargeHelper.getInstance().getRechargeSdk();
    }

    public static RechargeManager getInstance() {
        if (instance == null) {
            instance = new RechargeManager();
        }
        return instance;
    }

    /**
     * 充值
     */
    public void recharge(Context context, final ResourceEntity resource, final String orderId) {
        // getCash must hold a plain integer string, or parseInt throws NumberFormatException
        // before the SDK is called.
        OrderInfo orderInfo = new OrderInfo(resource.getId(), resource.getTitle(), Integer.parseInt(resource.getCash()),
                orderId, String.valueOf(McpeApplication.sCurrentServerMillis));
        // The context is cast to Activity, so callers must pass an Activity.
        rechargeSdk.recharge((Activity) context, orderInfo, new IRechargeResultCallBack() {
            @Override
            public void onRechargeFinished(McGiabResult mcGiabResult, OrderInfo orderInfo) {
                Logger.error("RechargeManager", mcGiabResult.toString());
                if (mcGiabResult.isSuccess() && mcGiabResult.getCode() == 0) {
                    UnlockedResourceManager.getInstance().checkOrder(resource, orderInfo.getMark());
                } else {
                    //订单取消
                    UnlockedResourceManager.getInstance().cancelOrder(orderId);
                }
            }
        });
    }
}
