/*
 * Fetches the offer wall channel list and shows it, showing loading before the request is made.
 * The request runs on an IO thread and its callbacks on the main thread. A failed request logs the
 * exception, shows an error with an empty message and records in NavigationPreference that the
 * offer wall is not shown, while a response with a code other than 10000 only shows the empty
 * error.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.vp.presenter.IOfferWallPresenter;
import com.sj4399.mcpetool.app.vp.view.IOfferWallView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.OfferChannelListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.preference.NavigationPreference;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OfferWallPresenter implements IOfferWallPresenter {
    IOfferWallView view;

    public OfferWallPresenter(IOfferWallView view) {
        this.view = view;
    }

    @Override
    public void loadOfferWallList() {
        view.showLoading();
        ServiceFactory.getOfferWallService().getOfferChannels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("OfferWallPresenter", "e+++" + e.getMessage(), e);
                        view.showError("");
                        // Stores the not-shown flag through the application context, since the
                        // presenter holds no context of its own.
                        NavigationPreference.setOfferwallShown(McpeApplication.getContext(), false);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleOfferChannels((BaseResponse<OfferChannelListEntity>) o);
                    }

                    private void handleOfferChannels(BaseResponse<OfferChannelListEntity> response) {
                        // Loading is hidden before the code is checked, so it goes away for both
                        // the success code and any other code.
                        view.hideLoading();
                        Logger.debug("OfferWallPresenter", "e+++" + response.getCode());
                        if (response.getCode() == 10000) {
                            view.showOfferWallList(response.getData().getItems());
                        } else {
                            view.showError("");
                        }

                    }
                });
    }
}
