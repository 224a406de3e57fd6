/*
 * Reads the newest skin list out of a skin home response and feeds it to the view page by page.
 * Code 10000 counts as success, and other codes show the response message.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.view.ISkinNewestListView;
import com.sj4399.mcpetool.data.source.entities.SkinHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

class SkinNewestSubscriber extends ListPagePresenter<ISkinNewestListView>.PageSubscriber<BaseResponse<SkinHomeEntity>> {
    final SkinNewestListPresenter presenter;
    final int page;

    SkinNewestSubscriber(SkinNewestListPresenter presenter, int page) {
        // This qualified super call binds the inner PageSubscriber to the presenter as its
        // enclosing instance.
        presenter.super();
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    protected void handleResult(BaseResponse<SkinHomeEntity> response) {
        if (response.getCode() == 10000) {
            SkinHomeEntity entity = response.getData();
            // Emptiness is judged on getNewestSkinList. An empty page 0 shows filemanager_empty
            // and still goes on to refresh.
            if (page == 0 && entity.getNewestSkinList().isEmpty()) {
                presenter.view.showError(ResourceUtils.getString(R.string.filemanager_empty));
            }
            if (entity.isHasNext()) {
                presenter.view.showLoadMore();
            } else {
                presenter.view.showNoMore();
            }
            // Only the newest list reaches the view, not the whole entity. Page 0 refreshes, and
            // later pages load more.
            if (page == 0) {
                presenter.view.refresh(entity.getNewestSkinList());
            } else {
                presenter.view.loadMore(entity.getNewestSkinList());
            }
        } else {
            presenter.view.showError(response.getMessage());
        }
    }
}
