/*
 * Turns a category skin-list response into view calls, keyed on code 10000 and on the page number.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.view.ISkinListView;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

class SkinListSubscriber extends ListPagePresenter<ISkinListView>.PageSubscriber<BaseResponse<SkinListEntity>> {
    final SkinListPresenter presenter;
    final int page;

    SkinListSubscriber(SkinListPresenter presenter, int page) {
        // presenter.super() makes the given presenter the enclosing instance of the inner
        // PageSubscriber.
        presenter.super();
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    protected void handleResult(BaseResponse<SkinListEntity> response) {
        if (response.getCode() == 10000) {
            SkinListEntity entity = response.getData();
            // An empty page 0 shows a fixed error text and continues, so the paging state and
            // refresh(entity) still follow.
            if (page == 0 && entity.getList().isEmpty()) {
                presenter.view.showError("没有内容");
            }
            if (entity.isHasNext()) {
                presenter.view.showLoadMore();
            } else {
                presenter.view.showNoMore();
            }
            // Only page 0 refreshes; page 3, for example, calls loadMore(entity).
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
