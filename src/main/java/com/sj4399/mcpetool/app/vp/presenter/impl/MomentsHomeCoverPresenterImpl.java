/*
 * Decides whether the moments home cover needs the interests prompt and, once the user accepts,
 * loads the interest data for the cover. loadCover reads the cached user from the login SDK. Only
 * when there is no user, or the user has no interests, does it show InterestsNavigateDialog. The
 * dialog's login action either logs in first or goes straight to loadInterestsCover. That method
 * collects the user's interest names, fetches the full interest list on IO, and hands both to the
 * view on the main thread.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import android.content.Context;

import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.moments.InterestsNavigateDialog;
import com.sj4399.mcpetool.app.vp.presenter.IMomentsHomeCoverPresenter;
import com.sj4399.mcpetool.app.vp.view.IMomentsHomeCoverView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.UserInterestEntity;
import com.sj4399.mcpetool.data.source.entities.UserInterestListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.extsdk.usercenter.LoginStatusListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MomentsHomeCoverPresenterImpl implements IMomentsHomeCoverPresenter {

    private IMomentsHomeCoverView view;

    public MomentsHomeCoverPresenterImpl(IMomentsHomeCoverView view) {
        this.view = view;
    }

    @Override
    public void loadCover(final Context context) {
        final UserInfoEntitiy userInfoEntity = LoginSdkManager.getInstance().getUserInfo();
        // When a user with interests is cached, this method does nothing.
        if (userInfoEntity == null || StringUtils.isEmpty(userInfoEntity.getInterests())) {
            new InterestsNavigateDialog(context).onLoginClick(new Runnable() {
                @Override
                public void run() {
                    // userInfoEntity was captured when loadCover ran, so this branch reflects the
                    // state at that moment, not at the time of the click.
                    if (userInfoEntity == null) {
                        LoginSdkManager.getInstance().doLogin(context, new LoginStatusListener() {
                            @Override
                            public void loginSuccess() {
                                // The user is read again after login, because the captured value
                                // is null in this branch.
                                UserInfoEntitiy userInfoEntitiy = LoginSdkManager.getInstance().getUserInfo();
                                loadInterestsCover(userInfoEntitiy);
                                // refreshUi runs right after the interest request starts, before
                                // its result arrives.
                                view.refreshUi();
                            }

                            @Override
                            public void loginFails() {
                                ToastUtils.show(context, R.string.error_login_failed);
                            }
                        });
                    } else {
                        loadInterestsCover(userInfoEntity);
                    }
                }
            }).show();
        }
    }

    private void loadInterestsCover(UserInfoEntitiy userInfoEntitiy) {
        final List<String> names = new ArrayList<String>();
        ArrayList<UserInterestEntity> userInterestEntitiyList = userInfoEntitiy.getInterests();
        // A null interest list leaves names empty, and the full list is still fetched.
        if (userInterestEntitiyList != null) {
            for (UserInterestEntity en : userInterestEntitiyList) {
                names.add(en.getName());
            }
        }
        // The request runs on the IO scheduler, and its result is observed on the main thread
        // before the view is touched.
        ServiceFactory.getInterestService()
                .getInterestList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<UserInterestListEntity>>() {
                    @Override
                    public void call(BaseResponse<UserInterestListEntity> userInterestListEntityBaseResponse) {
                        onSuccess(userInterestListEntityBaseResponse);
                    }

                    public void onSuccess(BaseResponse<UserInterestListEntity> response) {
                        // The full list and the user's interest names are passed together. The
                        // response code is not examined here.
                        view.showInterestsCover(response.getData().getList(), names);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        // Failures go to the view as the raw Throwable.
                        view.showError(e);
                    }
                });
    }
}
