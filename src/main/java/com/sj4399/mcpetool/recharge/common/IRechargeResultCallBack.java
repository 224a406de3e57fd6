package com.sj4399.mcpetool.recharge.common;

import com.sj4399.mcpetool.recharge.common.model.McGiabResult;
import com.sj4399.mcpetool.recharge.common.model.OrderInfo;

/**
 * SDK充值到账回调接口
 *
 */

public interface IRechargeResultCallBack{

    /***
     * 充值结果回调
     * @param result
     *      充值结果
     * @param order
     *      充值订单信息
     */
    void onRechargeFinished(McGiabResult result, OrderInfo order);

}
