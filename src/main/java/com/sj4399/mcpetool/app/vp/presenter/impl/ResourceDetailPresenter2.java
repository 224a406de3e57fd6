/*
 * Fetches one skin's detail by id on the io scheduler and, on the main thread, passes the data to
 * the view when the response code is 10000. Other codes leave the view untouched.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.view.IResourceDetaiView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ResourceDetailPresenter2 extends ResourceDetailPresenterImpl2<ResourceEntity> {

    public ResourceDetailPresenter2(IResourceDetaiView<ResourceEntity> view) {
        super(view);
    }

    @Override
    public void loadResouceDetail(String id) {
        ServiceFactory.getSkinService().loadSkinDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<SkinEntity>>() {
                    @Override
                    public void call(BaseResponse<SkinEntity> response) {
                        onDetailLoaded(response);
                    }

                    void onDetailLoaded(BaseResponse<SkinEntity> response) {
                        // Only code 10000 reaches setDetailData, and it is the SkinEntity payload
                        // that is handed to the view.
                        if (response.getCode() == 10000) {
                            view.setDetailData(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    // Supplying this error Action1 means a failed request is delivered here
                    // instead of RxJava raising OnErrorNotImplementedException.
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    void onError(Throwable t) {
                    }
                });
    }
}
