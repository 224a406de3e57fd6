/*
 * Applies a skin submission-list response to the view. Code 10000 updates the empty state, paging
 * and content, and other codes show the response message.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.view.ISkinSubmissionListView;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

class SkinSubmissionSubscriber extends ListPagePresenter<ISkinSubmissionListView>.PageSubscriber<BaseResponse<SkinListEntity>> {
    final SkinSubmissionListPresenter presenter;
    final int page;

    SkinSubmissionSubscriber(SkinSubmissionListPresenter presenter, int page) {
        // presenter.super() attaches this inner PageSubscriber to the given presenter.
        presenter.super();
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    protected void handleResult(BaseResponse<SkinListEntity> response) {
        if (response.getCode() == 10000) {
            SkinListEntity entity = response.getData();
            // Logs the entity's string form before it is used.
            Logger.debug("SkinSubmissionListPresenterImpl", entity + "");
            // An empty first page shows the never_submission_list string as an error and then
            // still refreshes with the empty entity.
            if (page == 0 && entity.getList().isEmpty()) {
                presenter.view.showError(ResourceUtils.getString(R.string.never_submission_list));
            }
            if (entity.isHasNext()) {
                presenter.view.showLoadMore();
            } else {
                presenter.view.showNoMore();
            }
            // Page 0 refreshes; later pages, for example page 1, go to loadMore.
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
