/*
 * Maps a collection-list response onto the view. Code 10000 drives the empty, paging and refresh
 * or loadMore calls, and any other code shows the response message.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.view.ISkinCollectionsView;
import com.sj4399.mcpetool.data.source.entities.SkinCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

class SkinCollectionsSubscriber extends ListPagePresenter<ISkinCollectionsView>.PageSubscriber<BaseResponse<SkinCollectionsListEntity>> {
    final SkinCollectionsPresenter presenter;
    final int page;

    SkinCollectionsSubscriber(SkinCollectionsPresenter presenter, int page) {
        // This qualified super call makes the presenter the enclosing instance of the inner
        // PageSubscriber.
        presenter.super();
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    protected void handleResult(BaseResponse<SkinCollectionsListEntity> response) {
        if (response.getCode() == 10000) {
            SkinCollectionsListEntity entity = response.getData();
            // An empty first page shows the filemanager_empty string as an error. Execution then
            // falls through, so refresh(entity) still runs with the empty list.
            if (page == 0 && entity.getList().isEmpty()) {
                presenter.view.showError(ResourceUtils.getString(R.string.filemanager_empty));
            }
            // isHasNext decides whether the view offers more loading. For example, page 2 with
            // isHasNext false calls showNoMore and then loadMore(entity).
            if (entity.isHasNext()) {
                presenter.view.showLoadMore();
            } else {
                presenter.view.showNoMore();
            }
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
