/*
 * Fetches a recommended script list for a keyword and presents it with the same empty-state,
 * footer and refresh/append rules as the category list. The keyword comes from
 * ResourceCategoryBasePresenter through the constructor, and failures go to the inherited
 * errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IJsListPresenter;
import com.sj4399.mcpetool.app.vp.view.IJsListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendListPresenterImpl extends ResourceCategoryBasePresenter<IJsListView> implements IJsListPresenter {

    public RecommendListPresenterImpl(IJsListView view, String keyword) {
        super(view, keyword);
    }

    @Override
    protected void loadPage(final int page) {
        // Only the keyword is sent. The page is not part of the request and is used below only to
        // choose between refresh and append.
        ServiceFactory.getJsService().getRecommendList(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<JsListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<JsListEntity> response) {
                        if (response.getCode() == 10000) {
                            JsListEntity entity = response.getData();
                            // An empty first page shows the error text and then still sets the
                            // footer and passes the empty entity on.
                            if (page == 0 && entity.getList().isEmpty()) {
                                view.showError("没有内容");
                            }
                            if (entity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // Page 0 replaces the view's content; a higher page appends the
                            // entity.
                            if (page == 0) {
                                view.refresh(entity);
                            } else {
                                view.loadMore(entity);
                            }
                        } else {
                            view.showError(response.getMessage());
                        }
                    }
                }, errorAction);
    }
}
