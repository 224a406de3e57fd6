/*
 * Applies one page of a category news response to the view, choosing between replacing and
 * appending the list by the page number it was created with.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.view.INewsListView;
import com.sj4399.mcpetool.data.source.entities.NewsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

class NewsListSubscriber extends ListPagePresenter<INewsListView>.PageSubscriber<BaseResponse<NewsListEntity>> {

    final int page;
    final NewsListPresenter presenter;

    NewsListSubscriber(NewsListPresenter presenter, int page) {
        presenter.super();
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    protected void handleResult(BaseResponse<NewsListEntity> response) {
        if (response.getCode() == 10000) {
            NewsListEntity data = response.getData();

            // An empty first page shows the empty message as an error, but handling goes on, so
            // the footer and refresh below still run with the empty list.
            if (page == 0 && data.getList().isEmpty()) {
                presenter.view.showError(ResourceUtils.getString(R.string.filemanager_empty));
            }

            // The server's hasNext flag decides whether the list offers another load or shows its
            // end.
            if (data.isHasNext()) {
                presenter.view.showLoadMore();
            } else {
                presenter.view.showNoMore();
            }
            // Page 0 replaces the list contents; any other page, for example page 2, appends its
            // items.
            if (page == 0) {
                presenter.view.refresh(data.getList());
            } else {
                presenter.view.loadMore(data.getList());
            }
        } else {
            presenter.view.showError(response.getMessage());
        }
    }
}
