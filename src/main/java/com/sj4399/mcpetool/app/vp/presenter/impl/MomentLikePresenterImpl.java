/*
 * Sends a like request for a moment through the moments service and only logs the outcome. The
 * request runs through applyIoToMain, and no view is held, so callers receive no result.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxTransformers;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IMomentLikePresenter;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.functions.Action1;

public class MomentLikePresenterImpl implements IMomentLikePresenter {

    @Override
    public void likeMoments(String momentId, String type) {
        ServiceFactory.getMomentsService()
                .praiseMoments(momentId, type)
                .compose(RxTransformers.<BaseResponse<Object>>applyIoToMain())
                .subscribe(new Action1<BaseResponse<Object>>() {
                    @Override
                    public void call(BaseResponse<Object> objectBaseResponse) {
                        onLikeResult(objectBaseResponse);
                    }

                    // The response code is not inspected, so every delivered response is logged as
                    // success.
                    public void onLikeResult(BaseResponse<Object> objectBaseResponse) {
                        Logger.info("MomentsLikePresenterImp", "success");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLikeError(throwable);
                    }

                    public void onLikeError(Throwable throwable) {
                        // Failures are logged by message only and are not reported anywhere else.
                        Logger.error("MomentsLikePresenterImp", throwable.getMessage());
                    }
                });
    }
}
