/*
 * Loads paged follow or relation lists for one user and performs follow actions from those lists,
 * reporting to an IFansListView. listType and userId are fixed at construction and choose the
 * service call and the user for every page. Both kinds of request run on the io scheduler and are
 * handled on the main thread. List errors go to the inherited errorAction, while follow errors
 * only clear the loading dialog and log. Successful follow actions post RxBus events for path and
 * selection state.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IFansListPresenter;
import com.sj4399.mcpetool.app.vp.view.IFansListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.FansListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.events.NameSelectedEvent;
import com.sj4399.mcpetool.events.PathEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FansListPresenterImpl extends ListPagePresenter<IFansListView> implements IFansListPresenter {

    /**
     * "0" selects the attention list, and any other non-null value selects the relation list. A
     * null value makes loadPage throw on equals.
     */
    private String listType;
    /**
     * Passed unchanged to whichever list call listType selects.
     */
    private String userId;

    public FansListPresenterImpl(IFansListView view, String listType, String userId ) {
        super(view);
        this.listType = listType;
        this.userId = userId;
    }

    @Override
    protected void loadPage(final int page) {
        // The observable is chosen before subscribing, so one handler serves both list kinds.
        Observable<BaseResponse<FansListEntity>> mFansListEntityObservable = null;
        if (listType.equals("0")) {
            mFansListEntityObservable = ServiceFactory.getFansService().getFansAttentionList(userId, page);
        } else {
            mFansListEntityObservable = ServiceFactory.getFansService().getFansRelationList(userId, page);
        }
        mFansListEntityObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<FansListEntity>>() {
                    @Override
                    public void call(BaseResponse<FansListEntity> fansListEntityData) {
                        // For code 20023 the message is shown before the login session is ended,
                        // the reverse of the order used in fansAttention.
                        if (fansListEntityData.getCode() == 20023) {
                            view.showSignOtherDevice(fansListEntityData.getMessage());
                            LoginSdkManager.getInstance().doLogout();
                        } else if (fansListEntityData.getCode() == 10000) {
                            FansListEntity mFansListEntity = fansListEntityData.getData();
                            view.hideLoading();
                            // A null or empty list on any page, not only the first, shows an error
                            // and returns without touching the footer or rows. For example, an
                            // empty page 3 leaves the footer as it was.
                            if (mFansListEntity.getList() == null || mFansListEntity.getList().size() == 0) {
                                view.showError("没有内容~");
                                return;
                            }
                            //load more尾视图
                            if (mFansListEntity.isHasNext()) {
                                Logger.debug("notice_log", "has_next");
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // Page 0 replaces the rows and other pages append.
                            if (page == 0) {
                                view.refresh(mFansListEntity.getList());
                            } else {
                                view.loadMore(mFansListEntity.getList());
                            }
                        } else {
                            view.showError(fansListEntityData.getMessage());
                        }
                    }
                }, errorAction);
    }

    /**
     * 粉丝列表关注操作
     *
     * @param status 关注操作
     * @param url    用户id
     */
    @Override
    public void fansAttention(final String status, final String url) {

        // The dialog is shown before subscribing. It is hidden first thing in both the result and
        // the error callback, so every outcome that reaches a callback clears it.
        view.showLoadingDialog();

        ServiceFactory.getFansService().fansAttention(url, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse>() {
                               @Override
                               public void call(BaseResponse dataResponseEntity) {
                                   view.hideLoadingDialog();
                                   // Codes other than 20023 and 10000 only hide the dialog.
                                   if (dataResponseEntity.getCode() == 20023) {
                                       LoginSdkManager.getInstance().doLogout();
                                       view.showSignOtherDevice(dataResponseEntity.getMessage());
                                   } else if (dataResponseEntity.getCode() == 10000) {
                                       view.fansAttentionSuccess(status);
                                       // Unlike FansAttentionPresenterImpl, no UrlEvent is posted
                                       // here.
                                       RxBus.getInstance().post(new PathEvent("8"));
                                       // Status "0" maps to a true selection event, and any other
                                       // status maps to false.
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
                                view.hideLoadingDialog();
                                Logger.error("FansListPresenterImpl", throwable.getMessage());
                            }
                        });

    }


}
