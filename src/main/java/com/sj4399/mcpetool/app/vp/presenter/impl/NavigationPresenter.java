/*
 * Drives the navigation screen. It shows or clears the header user info by login state, then
 * starts three independent requests: custom menu config, the game recommendation switch, and
 * offer-wall channels. Each result is delivered on the main thread to its own view callback. All
 * three subscriptions go into one CompositeSubscription, and destory unsubscribes it. Once a
 * CompositeSubscription is unsubscribed, RxJava unsubscribes anything added later at once, so
 * initData after destory shows no remote data. Login and logout are handed to LoginSdkManager.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import android.app.Activity;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.vp.presenter.INavigationPresenter;
import com.sj4399.mcpetool.app.vp.view.INavigationView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.preference.NavigationPreference;
import com.sj4399.mcpetool.data.source.entities.NavMenuListEntity;
import com.sj4399.mcpetool.data.source.entities.OfferChannelListEntity;
import com.sj4399.mcpetool.data.source.entities.ShowEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NavigationPresenter implements INavigationPresenter {
    private INavigationView view;
    /**
     * Holds the three navigation subscriptions so destory can cancel them all together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public NavigationPresenter(INavigationView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        UserInfoEntitiy entity = LoginSdkManager.getInstance().getUserInfo();
        // Logged in here means a non-null entity with a non-empty id. A null entity, or one with
        // an empty id, clears the header through userLogout.
        if (null != entity && !StringUtils.isEmpty(entity.getId())) {
            userLoginSuccess();
        } else {
            userLogout();
        }
        subscribeNavigationData();
    }

    /**
     * 订阅各种导航数据（侧边栏配置，游戏推荐开关，积分墙开关)
     */
    private void subscribeNavigationData() {
        // The menu config reaches the view only when the code is 10000 and the data is non-null.
        // Otherwise, and on error, setCustomConfig is never called, so the view keeps whatever
        // config it had.
        subscriptions.add(ServiceFactory.getNavigationMenuService()
                .getCustomEntrace(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<NavMenuListEntity>>() {
                    @Override
                    public void call(BaseResponse<NavMenuListEntity> listEntityBaseResponse) {
                        handleNavMenu(listEntityBaseResponse);
                    }

                    private void handleNavMenu(BaseResponse<NavMenuListEntity> responseEntity) {
                        Logger.debug("NavigationPresenter", "responseEntity=" + responseEntity);
                        if (responseEntity.getCode() == 10000 &&
                                responseEntity.getData() != null) {
                            view.setCustomConfig(responseEntity.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleNavMenuError(throwable);
                    }

                    private void handleNavMenuError(Throwable throwable) {
                        // Errors are only logged at debug level. The view gets no signal.
                        Logger.debug("NavigationPresenter", "throwable=" + throwable);
                    }
                }));

        subscriptions.add(ServiceFactory.getGamesRecService().getGameRecommendSwitch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ShowEntity>() {
                    @Override
                    public void call(ShowEntity showEntity) {
                        handleRecommendSwitch(showEntity);
                    }

                    private void handleRecommendSwitch(ShowEntity showEntity) {
                        // Recommendations are shown only when the code is 10000 and show equals
                        // "1". Any other code or value, and any stream error, passes false.
                        if (showEntity.getCode() == 10000 &&
                                showEntity.getShow()
                                        .equals("1")) {
                            view.isRecommendShow(true);
                        } else {
                            view.isRecommendShow(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleRecommendSwitchError(throwable);
                    }

                    private void handleRecommendSwitchError(Throwable throwable) {
                        view.isRecommendShow(false);
                        Logger.debug("NavigationPresenter", "throwable=" + throwable, throwable);
                    }
                }));

        subscriptions.add(ServiceFactory.getOfferWallService().getOfferChannels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<OfferChannelListEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.isOfferWallShow(false, null);
                        // Only the error path stores false in NavigationPreference, through the
                        // application context.
                        NavigationPreference.setOfferwallShown(McpeApplication.getContext(), false);
                    }

                    @Override
                    public void onNext(BaseResponse<OfferChannelListEntity> responseEntity) {
                        handleOfferWall(responseEntity);
                    }

                    private void handleOfferWall(BaseResponse<OfferChannelListEntity> responseEntity) {
                        // The wall is shown only if all four checks pass: code 10000, non-null
                        // data, non-null items and a non-empty item list. In every other case the
                        // view gets false and null.
                        if (responseEntity.getCode() == 10000 &&
                                responseEntity.getData() != null &&
                                responseEntity.getData()
                                        .getItems() != null &&
                                !responseEntity.getData()
                                        .getItems()
                                        .isEmpty()) {
                            view.isOfferWallShow(true, responseEntity.getData()
                                    .getItems());
                        } else {
                            view.isOfferWallShow(false, null);
                        }
                    }
                }));

    }


    @Override
    public void login(Activity activity) {
        LoginSdkManager.getInstance().doLogin(activity);
    }

    @Override
    public void logout() {
        LoginSdkManager.getInstance().doLogout();
    }

    @Override
    public void userLoginSuccess() {
        UserInfoEntitiy entity = LoginSdkManager.getInstance().getUserInfo();
        view.showHeadUserInfo(entity);
    }

    @Override
    public void userLogout() {
        view.showHeadUserInfo(null);
    }

    @Override
    public boolean isUserLogin() {
        UserInfoEntitiy entity = LoginSdkManager.getInstance().getUserInfo();
        return entity != null;
    }

    @Override
    public void destory() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
