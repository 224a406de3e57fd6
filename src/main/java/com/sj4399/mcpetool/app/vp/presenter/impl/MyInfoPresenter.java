/*
 * Fetches the current user's info from SundryApi as a MobileBindEntity and hands it to the
 * consumer view through the inherited dispatch.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.ConsumerPresenter;
import com.sj4399.mcpetool.app.vp.view.base.IConsumerView;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.MobileBindEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.remote.api.SundryApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyInfoPresenter extends ConsumerPresenter<MobileBindEntity> {

    public MyInfoPresenter(IConsumerView<MobileBindEntity> view) {
        super(view);
    }

    @Override
    public void load() {
        // The request runs on an IO thread; success and error callbacks run on the main thread.
        ApiFactory.createPlainService(SundryApi.class).getMyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<MobileBindEntity>>() {
                    @Override
                    public void call(BaseResponse<MobileBindEntity> response) {
                        // Only code 10000 reaches the view. Any other code, and any error, leaves
                        // the view uncalled, and errors are only logged under the
                        // "GetPhonePresenter" tag.
                        if (response.getCode() == 10000) {
                            dispatch(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.error("GetPhonePresenter", throwable.getMessage());
                    }
                });
    }
}
