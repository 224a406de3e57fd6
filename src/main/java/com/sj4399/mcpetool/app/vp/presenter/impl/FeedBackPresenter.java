/*
 * Submits a feedback form and reports the outcome. loadFeedBack sends the title, qq, userTel and
 * content values through the feedback service on the io scheduler. On the main thread it passes
 * the response code unchanged to the view's getSubmitStatus, which is left to interpret it. A
 * failed request never reaches the view and only shows a fixed toast through the application
 * context.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.vp.presenter.IFeedBackPresenter;
import com.sj4399.mcpetool.app.vp.view.IFeedBackView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedBackPresenter implements IFeedBackPresenter {

    private IFeedBackView view;

    public FeedBackPresenter(IFeedBackView view) {
        this.view = view;
    }

    @Override
    public void loadFeedBack(String title, String qq, String userTel, String content) {

        ServiceFactory.getFeedBackService()
                .getFeedBackStatus(title, qq, userTel, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResult>() {
                    @Override
                    public void call(BaseResult baseResult) {
                       handleStatus(baseResult);
                    }

                    public void handleStatus(BaseResult result) {
                        // The code is forwarded without any check, so success and rejection are
                        // told apart only by the view.
                        view.getSubmitStatus(result.getCode());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                         handleError(throwable);
                    }

                    // The throwable is ignored, so every failure, whatever its cause, shows the
                    // same network-error toast.
                    public void handleError(Throwable error) {
                        ToastUtils.show(McpeApplication.getContext(), "反馈失败,网络异常");
                    }
                });
    }
}
