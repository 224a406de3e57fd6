/*
 * Applies a games-recommend response to the view: it sets the load-more or no-more state from
 * hasNext, then refreshes on page 0 or appends on later pages.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.view.IGamesRecommendView;
import com.sj4399.mcpetool.data.source.entities.GamesRecommendListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

class GamesRecommendSubscriber extends ListPagePresenter<IGamesRecommendView>.PageSubscriber<BaseResponse<GamesRecommendListEntity>> {

    final int page;
    final GamesRecommendPresenterImpl presenter;

    GamesRecommendSubscriber(GamesRecommendPresenterImpl presenter, int page) {
        presenter.super();

        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void handleResult(BaseResponse<GamesRecommendListEntity> response) {
        if (response.getCode() == 10000) {
            GamesRecommendListEntity resEntity = response.getData();
            // An empty first page shows the filemanager_empty text, yet the empty entity is still
            // passed to refresh.
            if (page == 0 && resEntity.getList().isEmpty()) {
                presenter.view.showError(ResourceUtils.getString(R.string.filemanager_empty));
            }

            if (resEntity.isHasNext()) {
                presenter.view.showLoadMore();
            } else {
                presenter.view.showNoMore();
            }

            if (page == 0) {
                presenter.view.refresh(resEntity);
            } else {
                presenter.view.loadMore(resEntity);
            }
        } else {
            // Unlike the forum home subscriber, a code other than 10000 shows the server's message
            // instead of being dropped.
            presenter.view.showError(response.getMessage());
        }
    }
}
