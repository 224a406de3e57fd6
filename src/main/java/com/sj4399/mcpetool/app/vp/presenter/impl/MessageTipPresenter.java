/*
 * Fetches the forum notice count and the general message tips in parallel, adds the forum count
 * into the tip total together with a "bbs" tip item, and then shows the items and a badge total in
 * the view. When the user is logged out, a null forum response takes the place of the forum
 * request, so the tips still arrive alone. A tip response with code 20023 logs the user out and
 * shows its message instead.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import android.content.Context;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IMcMessagePresenter;
import com.sj4399.mcpetool.app.vp.view.IMcMessageView;
import com.sj4399.mcpetool.common.McConstants;
import com.sj4399.mcpetool.core.auth.AuthManager;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.McMessageTipEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageTipItemEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.forum.ForumResponse;
import com.sj4399.mcpetool.data.source.entities.forum.MessageCount;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class MessageTipPresenter implements IMcMessagePresenter {

    private IMcMessageView view;

    public MessageTipPresenter(IMcMessageView view) {
        this.view = view;
    }

    /**
     * 获取论坛通知数目和消息提示，合并后显示
     *
     * @param context
     */
    @Override
    public void loadData(final Context context) {
        // zip emits only after both sources have emitted; the tip request runs whether or not the
        // user is logged in.
        Observable.zip(AuthManager.getInstance().checkLogin(context)
                        .flatMap(new Func1<Boolean, Observable<ForumResponse<MessageCount>>>() {
                            @Override
                            public Observable<ForumResponse<MessageCount>> call(Boolean aBoolean) {
                                return requestBbsNotice(aBoolean);
                            }

                            public Observable<ForumResponse<MessageCount>> requestBbsNotice(
                                    Boolean isLogin) {
                                if (isLogin) {
                                    return ServiceFactory.getForumService().getNoticeBBS();
                                }
                                // Emitting a single null keeps the zip supplied with a value to
                                // pair with the tip response, and mergeTipData checks for it.
                                return Observable.just((ForumResponse<MessageCount>) null);
                            }
                        })
                , ServiceFactory.getMcMessageService().getNoticeTips(),
                new Func2<ForumResponse<MessageCount>, BaseResponse<McMessageTipEntity>, BaseResponse<McMessageTipEntity>>() {
                    @Override
                    public BaseResponse<McMessageTipEntity> call(ForumResponse<MessageCount> bbsReponse,
                                                                 BaseResponse<McMessageTipEntity> tipEntityBaseResponse) {
                        return mergeTipData(bbsReponse, tipEntityBaseResponse);
                    }

                    public BaseResponse<McMessageTipEntity> mergeTipData(
                            ForumResponse<MessageCount> bbsResponse,
                            BaseResponse<McMessageTipEntity> tipResponse) {
                        // Merging needs tip code 10000 and forum code 100; otherwise the tip
                        // response passes on unchanged and the forum count is dropped.
                        if (tipResponse.getCode() == 10000
                                && bbsResponse != null && bbsResponse.getCode() == 100) {
                            McMessageTipEntity tipEntity = tipResponse.getData();
                            int oldTipAmount = tipEntity.getAmount();
                            // e.g. a tip amount of 5 plus a forum count of 3 gives 8.
                            tipEntity.setAmount(bbsResponse.getData().getCount() + oldTipAmount);

                            List<McMessageTipItemEntity> tipItems = tipEntity.getTipItems();
                            McMessageTipItemEntity bbsTipItem = new McMessageTipItemEntity();
                            bbsTipItem.setType("bbs");
                            bbsTipItem.setAmount(bbsResponse.getData().getCount());
                            // The "bbs" item lets the view show the forum count beside the other
                            // tip types.
                            tipItems.add(bbsTipItem);
                            tipEntity.setTipItems(tipItems);
                            tipResponse.setData(tipEntity);
                        }

                        return tipResponse;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<McMessageTipEntity>>() {
                    @Override
                    public void call(BaseResponse<McMessageTipEntity> response) {
                        handleTips(response);
                    }

                    public void handleTips(BaseResponse<McMessageTipEntity> data) {
                        // Codes other than 20023 and 10000 leave the view untouched.
                        if (data.getCode() == 20023) {
                            //在其他设备登录，退出登录
                            LoginSdkManager.getInstance().doLogout();

                            view.showSignOtherDevice(data.getMessage());
                        } else if (data.getCode() == 10000)  {
                            int bbsTipCount = 0;
                            int commentTipCount = 0;
                            for (McMessageTipItemEntity itemEntity : data.getData().getTipItems()) {
                                String type = itemEntity.getType();

                                // 类型 4 的数目不计入总数
                                if (McConstants.NoticeTypes.ALL.contains(type)
                                        && "4".equals(type)) {
                                    commentTipCount = itemEntity.getAmount();
                                } else if ("bbs".equals(type)) {
                                    bbsTipCount = itemEntity.getAmount();
                                }
                            }
                            view.showView(data.getData().getTipItems());
                            // Badge total is the amount minus the type "4" amount plus the "bbs"
                            // amount, e.g. amount 8, type "4" amount 2 and "bbs" amount 3 give 9.
                            view.syncNoticeCount(data.getData().getAmount() - commentTipCount + bbsTipCount);
                        }
                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                    }

                    // Failures are only logged, so the view keeps whatever it showed before.
                    public void logError(Throwable throwable) {
                        Logger.error("McMessagePresenterImpl", throwable.getMessage());
                    }
                });
    }
}
