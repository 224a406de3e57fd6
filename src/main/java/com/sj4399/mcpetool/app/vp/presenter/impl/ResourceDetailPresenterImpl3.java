/*
 * Fetches one texture's detail by post id and passes it to the detail view. The request runs on
 * the io scheduler and the result is handled on the Android main thread. Only a response with code
 * 10000 reaches the view; any other code is dropped without a callback, and a thrown error is only
 * logged.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.view.IResourceDetaiView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ResourceDetailPresenterImpl3 extends ResourceDetailPresenterImpl2<ResourceEntity> {
    public ResourceDetailPresenterImpl3(IResourceDetaiView<ResourceEntity> view) {
        super(view);
    }

    /**
     * Each call starts an independent request, so calling it twice can deliver two results to the
     * view, in the order they arrive.
     */
    @Override
    public void loadResouceDetail(String postId) {
        ServiceFactory.getTextureService()
                .getDetail(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<TextureEntity>>() {
                    @Override
                    public void call(BaseResponse<TextureEntity> detailEntity) {
                        if (detailEntity.getCode() == 10000) {
                            TextureEntity data = detailEntity.getData();
                            view.setDetailData(data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors go only to the debug log with their message; the view gets no
                        // callback, so any loading state it shows is left as it is.
                        Logger.debug("MapDetailPresenterImpl", throwable.getMessage());
                    }
                });
    }
}
