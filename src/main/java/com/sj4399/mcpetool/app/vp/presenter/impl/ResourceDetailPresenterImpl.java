/*
 * Loads one script's details by id and passes them to the detail view once the response arrives on
 * the main thread. Only a response with code 10000 changes the view. Any other code, and any
 * failure, leave the view as it was, with no loading or error state shown.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.view.IResourceDetaiView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The view field used below is inherited from ResourceDetailPresenterImpl2.
 */
public class ResourceDetailPresenterImpl extends ResourceDetailPresenterImpl2<ResourceEntity> {
    public ResourceDetailPresenterImpl(IResourceDetaiView<ResourceEntity> view) {
        super(view);
    }

    @Override
    public void loadResouceDetail(String id) {
        // The request runs on an IO thread, and both callbacks run on the main thread.
        ServiceFactory.getJsService().loadJsDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<JsNormalEntity>>() {

                    @Override
                    public void call(BaseResponse<JsNormalEntity> response) {
                        if (response.getCode() == 10000) {
                            JsNormalEntity entity = response.getData();
                            // The response's data is passed as it is, with no null check or
                            // transformation.
                            view.setDetailData(entity);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // errors are ignored here
                    }
                });
    }


}
