/*
 * Loads one page of the video home feed and passes the whole returned entity to the view without
 * splitting out a header or tracking paging. The request runs on an io thread and the callbacks on
 * the main thread. Code 10000 calls showData, and other codes show the server message.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IVideoHomePresenter;
import com.sj4399.mcpetool.app.vp.view.IVideoHomeView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.VideoHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoHomePresenter implements IVideoHomePresenter {
    private IVideoHomeView view;

    public VideoHomePresenter(IVideoHomeView view) {
        this.view = view;
    }

    /**
     * page goes unchanged to loadVideoList; the caller decides which page to ask for and what
     * showData does with it.
     */
    @Override public void loadData(int page) {
        ServiceFactory.getVideoService()
            .loadVideoList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<BaseResponse<VideoHomeEntity>>() {
                @Override public void call(BaseResponse<VideoHomeEntity> rsp) {
                    if (rsp.getCode() == 10000) {
                        VideoHomeEntity entity = rsp.getData();
                        view.showData(entity);
                    } else {
                        view.showError(rsp.getMessage());
                    }
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    // A request failure is only logged; the view receives no error call.
                    Logger.error("VideoHomeNewPresenterIm", throwable.getMessage());
                }
            });
    }
}
