/*
 * Runs the unlock flow for a resource against the unlock service and posts ResourceUnlockedEvent
 * on RxBus once a resource is unlocked. unlock asks the server for an unlock order. With payType
 * "2", the returned order id goes to RechargeManager.recharge, whose result comes back here as
 * checkOrder on success or cancelOrder otherwise. Any other payType counts as unlocked at once.
 * All three calls run on an io thread and handle their results on the main thread.
 */
package com.sj4399.mcpetool.core.unlock;

import android.content.Context;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.UnlockedEntity;
import com.sj4399.mcpetool.data.source.entities.UnlockedResultEentity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.events.ResourceUnlockedEvent;
import com.sj4399.mcpetool.exception.StolenLogin;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Func：资源解锁管理类
 */

public class UnlockedResourceManager {
    private static UnlockedResourceManager instance;
    private String orderId = "";

    public static UnlockedResourceManager getInstance() {
        if (instance == null) {
            instance = new UnlockedResourceManager();
        }
        return instance;
    }

    /**
     * 获取资源解锁下载的接口
     */
    public void unlock(final Context context, final ResourceEntity resource, final String payType, String packageName) {
        ServiceFactory.getResourceUnlockedService().unlockedMap(resource.getId(), payType, packageName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<UnlockedEntity>>() {
                    @Override
                    public void call(BaseResponse<UnlockedEntity> response) {
                        // The login-conflict check runs on every response, before the success
                        // check.
                        StolenLogin.throwIfLoginConflict(response);
                        if (ResponseCodeMessages.isSuccessResponse(response)) {
                            //成功获取到了订单信息
                            if (payType.equals("2")) {
                                //如果选择了充值
                                String orderNo = response.getData().getOrderId();
                                // The order id comes from the server response, and it is also the
                                // id cancelOrder later receives if the payment fails.
                                RechargeManager.getInstance().recharge(context, resource, orderNo);
                            } else {
                                //直接刷新状态以及toast提示
                                RxBus.getInstance().post(new ResourceUnlockedEvent(resource));
                                // No order check follows for these pay types; the event and this
                                // toast are the whole result.
                                ToastUtils.show(McpeApplication.getContext(), ResourceUtils.getString(R.string.unlocked_success));
                            }
                        } else {
                            // This failure toast uses the caller's context, unlike the success
                            // toast, which uses the application context.
                            ToastUtils.show(context, ResourceUtils.getString(R.string.get_order_fail));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Login errors are passed to StolenLogin with the caller's context before
                        // being logged.
                        StolenLogin.handleLoginError(context, throwable);
                        Logger.error("UnlockedResourceManager", throwable.getMessage());
                    }
                });
    }

    /**
     * 查看解锁订单是否成功
     */
    public void checkOrder(final ResourceEntity resource, String orderNo) {
        ServiceFactory.getResourceUnlockedService().getOrderResult(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<UnlockedResultEentity>>() {
                    @Override
                    public void call(BaseResponse<UnlockedResultEentity> response) {
                        StolenLogin.throwIfLoginConflict(response);
                        // The unlock is confirmed only when the code is 10000 and the data's state
                        // is true. Any other answer is ignored without notice, and no event is
                        // posted.
                        if (response.getCode() == 10000 && response.getData().isState()) {
                            RxBus.getInstance().post(new ResourceUnlockedEvent(resource));
                            ToastUtils.show(McpeApplication.getContext(), ResourceUtils.getString(R.string.unlocked_success));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The application context is used here because checkOrder receives no
                        // caller context.
                        StolenLogin.handleLoginError(McpeApplication.getContext(), throwable);
                        Logger.error("UnlockedResourceManager", throwable.getMessage());
                    }
                });
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderNo) {
        ServiceFactory.getResourceUnlockedService().cancelOrderResult(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<UnlockedResultEentity>>() {
                    @Override
                    public void call(BaseResponse<UnlockedResultEentity> response) {
                        // Cancelling has no visible effect: a debug log on code 10000 and an error
                        // log on failure.
                        if (response.getCode() == 10000) {
                            Logger.debug("UnlockedResourceManager", "支付取消");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.error("UnlockedResourceManager", throwable.getMessage());
                    }
                });
    }
}
