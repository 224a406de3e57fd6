/*
 * Backs a decoration screen with three separate requests: the list of owned decorations, applying
 * one decoration, and a user's fan count. Each request runs on an IO thread with its callbacks on
 * the main thread, and failed requests are only logged at debug level. The userId given at
 * construction picks the list: "0" gives avatar decorations with an extra leading entry of item
 * type 1, and any other id gives background decorations. A code of 20023 logs the user out through
 * LoginSdkManager and passes the message to showSignOtherDevice.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.DecorationEntity;
import com.sj4399.mcpetool.app.vp.presenter.IPersonAssetPresenter;
import com.sj4399.mcpetool.app.vp.view.IPersonDecorationView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.AssetHomeEntity;
import com.sj4399.mcpetool.data.source.entities.AssetShopEntity;
import com.sj4399.mcpetool.data.source.entities.FansAmountEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PersonDecorationPresenter implements IPersonAssetPresenter {
    private IPersonDecorationView view;
    /**
     * Must not be null for a response with code 10000, since the avatar check further down calls
     * equals on it.
     */
    private String userId;

    public PersonDecorationPresenter(IPersonDecorationView view, String userId) {
        this.view = view;
        this.userId = userId;
    }

    @Override
    public void initData() {
        ServiceFactory.getAssetShopService().getPersonAsseetsList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<AssetHomeEntity>>() {
                    @Override
                    public void call(BaseResponse<AssetHomeEntity> response) {
                        handleDecorations(response);
                    }

                    private void handleDecorations(BaseResponse<AssetHomeEntity> response) {
                        // 20023 is checked before success; any code other than 20023 and 10000
                        // leaves the view unchanged.
                        if (response.getCode() == 20023) {
                            LoginSdkManager.getInstance().doLogout();
                            view.showSignOtherDevice(response.getMessage());
                        } else if (response.getCode() == 10000) {
                            List<AssetShopEntity> decorationLists = new ArrayList<>();

                            // Avatars are chosen when userId is "0", backgrounds otherwise.
                            if ("0".equals(userId)) {
                                //头像装扮列表
                                decorationLists = response.getData().getAvatars();

                            } else {
                                //个人空间装扮
                                decorationLists = response.getData().getBackgrounds();

                            }

                            // Resulting order for userId "0" is one type 1 entry, one type 2
                            // entry, then one type 0 entry per avatar, so three avatars give five
                            // entries; for other users the type 1 entry is left out and three
                            // backgrounds give four.
                            List<DecorationEntity> decorationEntityLists = new ArrayList<>();
                            if (userId.equals("0")) {
                                DecorationEntity decoration0 = new DecorationEntity();
                                decoration0.setItemType(1);
                                decorationEntityLists.add(decoration0);
                            }

                            DecorationEntity decoration = new DecorationEntity();
                            decoration.setItemType(2);
                            decorationEntityLists.add(decoration);

                            // Each asset is copied field by field into a type 0 entry, with its
                            // icon also used as the thumbnail.
                            for (AssetShopEntity assetShopEntity : decorationLists) {
                                final DecorationEntity decorationEntity = new DecorationEntity();
                                decorationEntity.setId(assetShopEntity.getId());
                                decorationEntity.setIcon(assetShopEntity.getIcon());
                                decorationEntity.setDeadlines(assetShopEntity.getDeadlines());
                                decorationEntity.setThumbnail(assetShopEntity.getIcon());
                                decorationEntity.setRemainingTime(assetShopEntity.getRemainingTime());
                                decorationEntity.setStatus(assetShopEntity.getStatus());
                                decorationEntity.setTitle(assetShopEntity.getTitle());
                                decorationEntity.setItemType(0);
                                decorationEntityLists.add(decorationEntity);
                            }
                            view.showView(decorationEntityLists);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // The view gets no error call, so a failed list request leaves the screen
                        // as it was.
                        Logger.debug("PersonDecorationPresenterImplLog", throwable.getMessage());

                    }
                });
    }

    @Override
    public void useDecoration(int id, String type) {
        // An id of -1 is sent as 0, so useDecoration(-1, type) requests id 0; every other id is
        // passed unchanged.
        int ids = (id == -1) ? 0 : id;
        ServiceFactory.getAssetShopService().useDecoration(ids, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse baseResponse) {
                        handleExchange(baseResponse);
                    }

                    private void handleExchange(BaseResponse<Object> response) {
                        // The response body is not inspected: exchangeFinish is called for every
                        // emitted response, whatever its code.
                        view.exchangeFinish();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        Logger.debug("PersonDecorationPresenterImplLog", throwable.getMessage());
                    }
                });
    }

    @Override
    public void initUserInfo(String userId) {
        // Uses the userId parameter rather than the field, so the fan count can be asked for any
        // user; only code 10000 reaches the view, and other codes are dropped.
        ServiceFactory.getFansService().getFansAmount(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse baseResponse) {
                        handleFansAmount(baseResponse);
                    }

                    private void handleFansAmount(BaseResponse<FansAmountEntity> response) {
                        if (response.getCode() == 10000) {
                            view.initUserInfo(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);

                    }

                    private void handleError(Throwable throwable) {
                        // Errors here are only logged, so the view's user info stays as it was
                        // when the request fails.
                        Logger.debug("PersonDecorationPresenterImplLog", throwable.getMessage());

                    }
                });
    }
}
