/*
 * Loads the detail of one video for a resource detail view. It extends
 * ResourceDetailPresenterImpl2, whose view field the callbacks use. The request runs on an io
 * thread and the callbacks on the main thread, so setDetailData, showError and showNetError all
 * reach the view on the UI thread.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.view.IResourceDetaiView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoDetailPresenter extends ResourceDetailPresenterImpl2<VideoEntity> {
    /**
     * The view goes to the base class; the callbacks below read it back through the inherited view
     * field.
     */
    public VideoDetailPresenter(IResourceDetaiView<VideoEntity> view) {
        super(view);
    }

    /**
     * On code 10000 the detail goes to the view and other codes show the server message. A request
     * failure is logged at debug level and the view shows its network error.
     */
    @Override public void loadResouceDetail(String entityId) {
        // entityId is passed unchanged to loadVideoDetail, and the returned VideoEntity is handed
        // over whole, with no reshaping.
        ServiceFactory.getVideoService()
            .loadVideoDetail(entityId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<BaseResponse<VideoEntity>>() {
                @Override public void call(BaseResponse<VideoEntity> rsp) {
                    if (rsp.getCode() == 10000) {
                        view.setDetailData(rsp.getData());
                    } else {
                        view.showError(rsp.getMessage());
                    }
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    Logger.debug("VideoDetailPresenterImpl", throwable.getMessage());
                    view.showNetError();
                }
            });
    }
}
