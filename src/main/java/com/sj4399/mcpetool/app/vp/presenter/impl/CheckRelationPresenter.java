/*
 * Asks the fans service about the relation to the user with the given uid and passes the outcome
 * to a relation-state view. The request runs on an io scheduler and the callbacks run on the
 * Android main thread, so every view call happens on the UI thread. Code 10000 hands the view only
 * the type of the returned user entity. Code 20023 signs out the current user and notifies the
 * view. Other codes and request failures are only logged.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.ICheckRelationPresenter;
import com.sj4399.mcpetool.app.vp.view.ICheckRelationStateView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.extsdk.usercenter.ILoginSDK;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CheckRelationPresenter implements ICheckRelationPresenter {
    ICheckRelationStateView view;

    public CheckRelationPresenter(ICheckRelationStateView view) {
        this.view = view;
    }

    @Override public void checkRelation(String uid) {
        ServiceFactory.getFansService()
            .checkRelation(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<BaseResponse<UserInfoEntity>>() {
                @Override public void call(BaseResponse<UserInfoEntity> rsp) {
                    // 20023: the account was signed in on another device
                    if (rsp.getCode() == 20023) {
                        ILoginSDK loginSDK = LoginSdkManager.getInstance();
                        // Logout and the notice happen only while the login SDK still holds user
                        // info; with no user held, a 20023 response does nothing at all.
                        if (loginSDK.getUserInfo() != null) {
                            loginSDK.doLogout();
                            view.showSignOtherDevice(rsp.getMessage());
                        }
                    } else if (rsp.getCode() == 10000) {
                        // Only the type field of the returned UserInfoEntity reaches the view; the
                        // rest of the entity is dropped.
                        view.checkRelationState(rsp.getData().getType());
                    } else {
                        Logger.error("CheckRelationPresenterImpl", rsp.toString());
                    }
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    // A failed request is logged only, so the view gets no error callback and
                    // keeps whatever state it showed.
                    Logger.error("CheckRelationPresenterImpl", throwable.getMessage());
                }
            });
    }
}
