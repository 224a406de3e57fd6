/*
 * Refreshes the logged-in user's property value and cooperate flag through the sundry service's
 * getMyInfo. The cached UserInfoEntitiy from LoginSdkManager is changed in place, set back on
 * LoginSdkManager and saved with UserPreference. After that the view gets the new values. With no
 * cached user info, nothing is requested and the view is not called.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.presenter.IMyWalletCenterPresenter;
import com.sj4399.mcpetool.app.vp.presenter.MyWalletPresenter;
import com.sj4399.mcpetool.app.vp.view.base.IMyWalletView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MobileBindEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.preference.UserPreference;
import com.sj4399.mcpetool.exception.StolenLogin;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyWalletCenterPresenter extends MyWalletPresenter<IMyWalletView> implements IMyWalletCenterPresenter {

    public MyWalletCenterPresenter(IMyWalletView view) {
        super(view);
    }

    @Override
    public void updateMyProperty() {
        // final so the anonymous callback can update this same object when the response arrives.
        final UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
        if (userInfo != null) {
            view.onUpdateRequesting();
            ServiceFactory.getSundryService().getMyInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseResponse<MobileBindEntity>>() {
                        @Override
                        public void call(BaseResponse<MobileBindEntity> response) {
                            handleUserInfoResponse(response);
                        }

                        private void handleUserInfoResponse(BaseResponse<MobileBindEntity> response) {
                            // Runs on every response, before the code decides success or failure.
                            StolenLogin.checkLogin(response);
                            if (ResponseCodeMessages.isSuccessResponse(response)) {
                                // The response's property value is stored through setZhubi. Both
                                // fields are written before the entity is stored, so
                                // LoginSdkManager and UserPreference both hold the new values.
                                userInfo.setZhubi(response.getData().getProperty());
                                userInfo.setCooperate(response.getData().isCooperate());
                                LoginSdkManager.getInstance().setUserInfo(userInfo);
                                UserPreference.saveUser(userInfo);
                                // The view is given the values read back from the updated entity,
                                // not the response fields directly.
                                view.onUpdateSuccess(userInfo.getZhubi(), userInfo.isCooperate());
                            } else {
                                view.onUpdateFailure(ResponseCodeMessages.getErrorMessageFor(response));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleUserInfoError(throwable);
                        }

                        // The view is passed to StolenLogin.handleLoginError along with the
                        // throwable, then the message is logged. This path makes no
                        // onUpdateFailure call.
                        private void handleUserInfoError(Throwable throwable) {
                            StolenLogin.handleLoginError(view, throwable);
                            Logger.error("MyWalletPresenterImpl", throwable.getMessage());
                        }
                    });
        }
    }
}
