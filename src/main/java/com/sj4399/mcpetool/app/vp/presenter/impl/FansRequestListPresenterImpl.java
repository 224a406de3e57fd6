/*
 * Lists pending fan requests, accepts them as follows and deletes them, reporting to an
 * IFansRequestListView. Page loads check responses with StolenLogin and ResponseCodeMessages
 * rather than raw codes, and send errors through StolenLogin.handleLoginError. Accepting a request
 * posts RxBus events for path, url and selection state. Deleting a request calls the inherited
 * loadNewData when the response code is 10000.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.presenter.IFansRequestListPresenter;
import com.sj4399.mcpetool.app.vp.view.IFansRequestListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.FansRequestEntity2;
import com.sj4399.mcpetool.data.source.entities.McMessageListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.events.NameSelectedEvent;
import com.sj4399.mcpetool.events.PathEvent;
import com.sj4399.mcpetool.events.UrlEvent;
import com.sj4399.mcpetool.exception.StolenLogin;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FansRequestListPresenterImpl extends ListPagePresenter<IFansRequestListView> implements IFansRequestListPresenter {

    public FansRequestListPresenterImpl(IFansRequestListView view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {
        ServiceFactory.getFansService().getFansRequestList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<FansRequestEntity2>>() {
                    @Override
                    public void call(BaseResponse<FansRequestEntity2> listBaseResponse) {
                        // checkLogin runs on every response before the success test, so it sees
                        // the response whatever its code.
                        StolenLogin.checkLogin(listBaseResponse);
                        // Success is decided by ResponseCodeMessages.isSuccessResponse. Failures
                        // show the message that ResponseCodeMessages gives for the response, not
                        // the raw server message.
                        if (ResponseCodeMessages.isSuccessResponse(listBaseResponse)) {

                            FansRequestEntity2 fansRequestEntity = listBaseResponse.getData();
                            view.hideLoading();
                            // A null or empty list on any page shows the filemanager_empty string
                            // and returns, leaving the footer and existing rows as they were.
                            if (fansRequestEntity.getList() == null || fansRequestEntity.getList().size() == 0) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                                return;
                            }
                            //load more尾视图
                            if (fansRequestEntity.isHasNext()) {
                                Logger.debug("notice_log", "has_next");
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // Page 0 replaces the rows and other pages append.
                            if (page == 0) {
                                view.refresh(fansRequestEntity.getList());
                            } else {
                                view.loadMore(fansRequestEntity.getList());
                            }
                        } else {
                            view.showError(ResponseCodeMessages.getErrorMessageFor(listBaseResponse));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // This subscriber is used in place of the inherited errorAction. It passes
                        // the error with the view to StolenLogin.handleLoginError before logging
                        // it.
                        StolenLogin.handleLoginError(view,throwable);
                        Logger.error("FansRequestListPresenterImpl", throwable.getMessage());
                    }
                });
    }

    /**
     * 粉丝列表关注操作
     *
     * @param status 关注操作
     * @param url    用户id
     */
    @Override
    public void fansAttention(final String status, final String url) {

        // The status sent to the service is always the literal "0", whatever status is passed. The
        // status argument only decides which NameSelectedEvent is posted below.
        ServiceFactory.getFansService().fansAttention(url, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse>() {
                               @Override
                               public void call(BaseResponse dataResponseEntity) {
                                   // Code 20023 logs out and then shows the server message. Codes
                                   // other than 20023 and 10000 get no response in the view.
                                   if (dataResponseEntity.getCode() == 20023) {
                                       LoginSdkManager.getInstance().doLogout();
                                       view.showSignOtherDevice(dataResponseEntity.getMessage());
                                   } else if (dataResponseEntity.getCode() == 10000) {
                                       // fansRequestSuccess takes no argument, so the view is not
                                       // told which request succeeded.
                                       view.fansRequestSuccess();
                                       RxBus.getInstance().post(new PathEvent("8"));
                                       RxBus.getInstance().post(new UrlEvent(url));
                                       if (status.equals("0")) {
                                           RxBus.getInstance().post(new NameSelectedEvent(url, true));
                                       } else {
                                           RxBus.getInstance().post(new NameSelectedEvent(url, false));
                                       }
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Logger.error("FansRequestListPresenterImpl", throwable.getMessage());
                            }
                        });
    }

    /**
     * 删除好友申请
     */
    @Override
    public void deleteFansRequeset(String noticeId) {
        // "3" is passed as the first argument, together with noticeId. Only the code of the
        // response is read, not its body.
        ServiceFactory.getMcMessageService().deleteNotice("3", noticeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<McMessageListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<McMessageListEntity> response) {
                        // Only code 10000 triggers loadNewData; other codes leave the list as it
                        // is. Stream errors go to the inherited errorAction.
                        if (response.getCode() == 10000) {
                            //刷新
                            loadNewData();
                        }
                    }
                }, errorAction);
    }
}
