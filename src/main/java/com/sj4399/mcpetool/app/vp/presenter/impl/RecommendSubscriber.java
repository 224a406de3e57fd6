/*
 * Turns a recommended-list response into view calls. Code 10000 counts as success, and any other
 * code shows the response message as an error.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.view.ISkinListView;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

class RecommendSubscriber extends ListPagePresenter<ISkinListView>.PageSubscriber<BaseResponse<SkinListEntity>> {
    final RecommendListPresenter presenter;
    final int page;

    RecommendSubscriber(RecommendListPresenter presenter, int page) {
        // presenter.super() supplies the given presenter as the enclosing instance that the inner
        // PageSubscriber type requires.
        presenter.super();
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    protected void handleResult(BaseResponse<SkinListEntity> response) {
        if (response.getCode() == 10000) {
            SkinListEntity entity = response.getData();
            // An empty first page shows a fixed error text but does not return, so the load-more
            // state and refresh(entity) below still run with the empty entity.
            if (page == 0 && entity.getList().isEmpty()) {
                presenter.view.showError("没有内容");
            }
            if (entity.isHasNext()) {
                presenter.view.showLoadMore();
            } else {
                presenter.view.showNoMore();
            }
            // Page 0 goes to refresh; any later page, for example page 2, goes to loadMore.
            if (page == 0) {
                presenter.view.refresh(entity);
            } else {
                presenter.view.loadMore(entity);
            }
        } else {
            presenter.view.showError(response.getMessage());
        }
    }
}
