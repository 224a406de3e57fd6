/*
 * Sends decoration exchange and apply requests to the asset shop service and reports the outcome
 * to the view given at construction. Each request runs on the IO scheduler, and its result is
 * handled on the Android main thread, so view calls and toasts happen on the UI thread. On
 * success, both flows post a DecorationChangedEvent on the RxBus so other subscribers can react.
 * Network errors are only logged and never reach the view.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.vp.presenter.IDecPreviewPresenter;
import com.sj4399.mcpetool.app.vp.view.IDecPreviewView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.events.DecorationChangedEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DecPreviewPresenterImpl implements IDecPreviewPresenter {

    private IDecPreviewView view;

    public DecPreviewPresenterImpl(IDecPreviewView view){
        this.view = view;
    }

    @Override
    public void exchangeDecoration(int id, String assetType) {
        // The response code picks the feedback. Code 10000 tells the view, shows a success toast,
        // asks the login SDK to recheck the user status and broadcasts the change. Code 20018
        // shows the not-enough-coins toast. Any other code shows a generic failure toast. The view
        // is called only on success.
        ServiceFactory.getAssetShopService()
                .exchangeDecoration(id, assetType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<Object>>() {
                               @Override
                               public void call(BaseResponse<Object> objectBaseResponse) {
                                   onExchangeResult(objectBaseResponse);
                               }

                               public void onExchangeResult(BaseResponse<Object> objectBaseResponse) {
                                   if(objectBaseResponse.getCode() == 10000) {
                                       view.exchangeSuccess();
                                       ToastUtils.show(McpeApplication.getContext(),"兑换成功");
                                       LoginSdkManager.getInstance().checkUserStatus();
                                       // The event carries no data, so subscribers must fetch
                                       // whatever they need again after receiving it.
                                       RxBus.getInstance().post(new DecorationChangedEvent());
                                   }else if(objectBaseResponse.getCode() == 20018){
                                       ToastUtils.show(McpeApplication.getContext(),"助币不足，先去赚钱哦~");
                                   }else{
                                       ToastUtils.show(McpeApplication.getContext(),"兑换失败");
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   onExchangeError(throwable);
                               }

                               // Only the message is logged. The view gets no callback here, so
                               // any waiting state it shows is not cleared by this presenter.
                               public void onExchangeError(Throwable throwable) {
                                   Logger.error("AssetPreviewPresenterImpl",throwable.getMessage());
                               }
                           }
                );
    }

    @Override
    public void useDecoration(int id, String assetType) {
        // Unlike exchange, only code 10000 has any effect here. Every other code is ignored
        // without a toast or a view call.
        ServiceFactory.getAssetShopService()
                .useDecoration(id, assetType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<Object>>() {
                               @Override
                               public void call(BaseResponse<Object> objectBaseResponse) {
                                   onUseResult(objectBaseResponse);
                               }

                               public void onUseResult(BaseResponse<Object> objectBaseResponse) {
                                   // Success notifies the view before broadcasting, matching the
                                   // order used in the exchange flow.
                                   if(objectBaseResponse.getCode() == 10000){
                                       view.useSuccess();
                                       RxBus.getInstance().post(new DecorationChangedEvent());
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   onUseError(throwable);
                               }

                               public void onUseError(Throwable throwable) {
                                   Logger.error("AssetPreviewPresenterImpl",throwable.getMessage());
                               }
                           }
                );
    }
}
