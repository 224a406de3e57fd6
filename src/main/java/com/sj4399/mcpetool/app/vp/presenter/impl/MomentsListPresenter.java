/*
 * Fetches one user's moments list page by page and can delete a moment. loadPage overrides the
 * paging hook of ListPagePresenter and calls the moments service with the stored userId. It passes
 * each page's items to the view and sets the footer state from the page's hasNext flag.
 * deleteMoments reports success or failure to the view, and updateIntroduction does nothing. Every
 * request is composed with RxTransformers.applyIoToMain before subscribing, and the view callbacks
 * run in the subscriber.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxTransformers;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IMomentsListFragmentPresenter;
import com.sj4399.mcpetool.app.vp.view.IMomentsListFragmentView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.CommentsHomeListEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MomentsListPresenter extends ListPagePresenter<IMomentsListFragmentView> implements IMomentsListFragmentPresenter {

    /**
     * Set once in the constructor; every page request asks for this user's moments.
     */
    private String userId;

    public MomentsListPresenter(IMomentsListFragmentView view, String userId) {
        super(view);
        this.userId = userId;
    }

    @Override
    protected void loadPage(int page) {
        // The response code is not checked here, so any emitted response is treated as a page.
        // Stream errors go to errorAction instead of handleResult.
        ServiceFactory.getMomentsService().getMineMomentsList(userId, page).compose(RxTransformers.applyIoToMain())
                .subscribe(new PageSubscriber<BaseResponse<CommentsHomeListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<CommentsHomeListEntity> response) {
                        // A new List<DisplayItem> is built for each page, so the view receives a
                        // list separate from the entity's own list object.
                        List<DisplayItem> commentList = new ArrayList<DisplayItem>();

                        if (page == 0) {
                            commentList.addAll(response.getData().getList());

                            view.refresh(commentList);

                        } else {
                            commentList.addAll(response.getData().getList());

                            view.loadMore(commentList);
                        }
                        if (response.getData().isHasNext()) { // 有分页数据 继续刷新
                            view.showLoadMore();
                        } else {
                            view.showNoMore();
                        }

                    }
                }, errorAction);
    }

    @Override
    public void deleteMoments(String momentsId) {
        ServiceFactory.getMomentsService().deleteMoments(momentsId).compose(RxTransformers.applyIoToMain())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        handleDeleteResult(response);
                    }

                    private void handleDeleteResult(BaseResponse<Object> response) {
                        if (response.getCode() == 10000) {
                            view.deleteMomentsSuccess();
                        } else {
                            view.deleteMomentsFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleDeleteError(throwable);
                    }

                    // The error is logged under a fixed tag before the view is told, so a failed
                    // request looks the same to the view as a rejected code.
                    private void handleDeleteError(Throwable throwable) {
                        Logger.error("MomentsListPresenterImp", throwable.getMessage());
                        view.deleteMomentsFail();
                    }
                });
    }

    @Override
    public void updateIntroduction(String introduction) {
    }

}
