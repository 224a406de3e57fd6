/*
 * Drives the user assets screen through three independent profit-service calls: loading the
 * exchange goods list, exchanging a goods item, and refreshing the zhubi balance. Each call runs
 * on an IO thread, is observed on the main thread, and is routed to a private handler that updates
 * the single view held by the presenter. All three result handlers test code 20023 first; on that
 * code they log the user out through LoginSdkManager and show the other-device message from the
 * response. A successful exchange or zhubi refresh also posts a TitleEvent carrying the returned
 * property value on RxBus, so subscribers elsewhere see the same value.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.vp.presenter.IUserAssetsDetailPresenter;
import com.sj4399.mcpetool.app.vp.view.IUserAssetsDetailView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.ExchangeGoodsListEntity;
import com.sj4399.mcpetool.data.source.entities.ExchangeResultEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.events.TitleEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 用户资产详情
 */
public class UserAssetsDetailPresenterImpl implements IUserAssetsDetailPresenter {

    /**
     * Set once in the constructor and used by the result handlers.
     */
    private IUserAssetsDetailView view;

    public UserAssetsDetailPresenterImpl(IUserAssetsDetailView view){
        this.view = view;
    }

    @Override
    public void loadGoodsList() {
        ServiceFactory.getProfitService().getExchangeGoodsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<ExchangeGoodsListEntity>>() {
                    @Override
                    public void call(BaseResponse<ExchangeGoodsListEntity> result) {
                        handleGoodsListResult(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleGoodsListError(throwable);
                    }
                });
    }

    @Override
    public void doExchangeGoods(String program, String linkUrl, String category) {
        ServiceFactory.getProfitService().exchangeGoods(program, linkUrl, category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<ExchangeResultEntity>>() {
                    @Override
                    public void call(BaseResponse<ExchangeResultEntity> result) {
                        handleExchangeResult(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleExchangeError(throwable);
                    }
                });
    }

    @Override
    public void refreshZhubi() {
        // A full Subscriber is used here, so an empty onCompleted has to be supplied; failures
        // only log a fixed message, and the view gets no error.
        ServiceFactory.getProfitService().getZhuBi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("UserAssetsDetailPresenter", "刷新助币失败");
                    }

                    @Override
                    public void onNext(BaseResponse<Map<String, String>> result) {
                        handleZhubiResult(result);
                    }
                });
    }

    private void handleGoodsListResult(BaseResponse<ExchangeGoodsListEntity> result) {
        // Code 20023 is tested before the success check, so it forces a logout whatever FormatUtil
        // considers a success.
        if (result.getCode() == 20023) {
            LoginSdkManager.getInstance().doLogout();
            view.showSignOtherDevice(result.getMessage());
        } else if (FormatUtil.isSuccessCode(result.getCode())) {
            ExchangeGoodsListEntity goodsListEntity = result.getData();
            view.showGoodsList(goodsListEntity.getGoodsEntities());
        } else {
            view.showError("");
        }
    }

    /**
     * A failed goods request is only logged, and the view is not notified.
     */
    private void handleGoodsListError(Throwable throwable) {
        Logger.error("UserAssetsDetailPresenter", throwable.getMessage());
    }

    private void handleExchangeResult(BaseResponse<ExchangeResultEntity> result) {
        if (result.getCode() == 20023) {
            LoginSdkManager.getInstance().doLogout();
            view.showSignOtherDevice(result.getMessage());
        } else if (FormatUtil.isSuccessCode(result.getCode())) {
            view.saveProperty(result.getData().getProperty());
            // The same property value is saved by the view and broadcast as a TitleEvent for other
            // subscribers.
            RxBus.getInstance().post(new TitleEvent(result.getData().getProperty()));
        } else {
            // Any other code is passed through as a number, so the view chooses the message.
            view.showExchangeError(result.getCode());
        }
    }

    private void handleExchangeError(Throwable throwable) {
        // Every thrown error, whatever its cause, is shown as the same fixed network-error text.
        view.showError("网络异常");
    }

    private void handleZhubiResult(BaseResponse<Map<String, String>> result) {
        if (result.getCode() == 20023) { //其他设备登录
            LoginSdkManager.getInstance().doLogout();
            view.showSignOtherDevice(result.getMessage());
        } else if (result.getCode() == 10000) { //刷新成功
            // The balance is read from the "property" key; if the map lacks that key, Map.get
            // yields null, and null is both shown and posted. Codes other than 20023 and 10000 are
            // ignored without any view update.
            String zhubiNum = result.getData().get("property");
            view.showZhubi(zhubiNum);
            RxBus.getInstance().post(new TitleEvent(zhubiNum));
        }
    }
}
