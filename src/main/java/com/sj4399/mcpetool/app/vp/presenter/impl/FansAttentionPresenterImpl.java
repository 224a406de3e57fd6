/*
 * Sends follow or unfollow requests from a fans list and reports the outcome through an
 * IFansAttentionResultView, with no paging of its own. On code 10000 it tells the view, then posts
 * three RxBus events: a path event, a url event and a selection-state event for any bus
 * subscribers. Code 10001 shows a toast instead. Requests run on the io scheduler, with results
 * handled on the main thread.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.vp.presenter.IFansListPresenter;
import com.sj4399.mcpetool.app.vp.view.IFansAttentionResultView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.events.NameSelectedEvent;
import com.sj4399.mcpetool.events.PathEvent;
import com.sj4399.mcpetool.events.UrlEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * VP视图表示类,关注粉丝列表时使用
 */
public class FansAttentionPresenterImpl implements IFansListPresenter{

    /*粉丝列表关注操作返回的结果*/
    IFansAttentionResultView attentionView;

    public FansAttentionPresenterImpl(IFansAttentionResultView attentionView){
        this.attentionView = attentionView;
    }

    /**
     * loadNewData and loadMoreData have empty bodies, so this presenter only performs follow
     * actions and loads no list data.
     */
    @Override
    public void loadNewData() {

    }

    @Override
    public void loadMoreData() {

    }

    /**
     * 粉丝列表关注操作
     * @param status 关注操作
     * @param url    用户id
     * */
    @Override
    public void fansAttention(final String status , final String url) {
        // The service takes url first and status second, the reverse of this method's parameter
        // order.
        ServiceFactory.getFansService().fansAttention(url, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse>() {
                               @Override
                               public void call(BaseResponse dataResponseEntity) {

                                   // Any response code other than 10000 or 10001 gets no feedback
                                   // at all.
                                   if (dataResponseEntity.getCode() == 10000) {
                                       attentionView.fansAttentionSuccess(status);
                                       RxBus.getInstance().post(new PathEvent("8"));
                                       RxBus.getInstance().post(new UrlEvent(url));
                                       // Status "0" posts a NameSelectedEvent with true, and any
                                       // other status posts one with false. status must be
                                       // non-null, since equals is called on it.
                                       if (status.equals("0")) {
                                           RxBus.getInstance().post(new NameSelectedEvent(url, true));
                                       } else {
                                           RxBus.getInstance().post(new NameSelectedEvent(url, false));
                                       }
                                   } else if (dataResponseEntity.getCode() == 10001) {
                                       ToastUtils.show(McpeApplication.getContext(), "对方未使用助手，暂时无法关注。");
                                   }


                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Errors are only logged; the view is not told of the failure.
                                Logger.error("FansAttentionPresenterImpl", throwable.getMessage());
                            }
                        });
    }


}
