/*
 * Handles the first page of the moment detail screen. It hides the loading dialog and skips null
 * or empty pages. Otherwise it broadcasts the detail entity on RxBus, replaces the view's list
 * with the detail and first comments, and offers load more when more comments exist.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.vp.view.IMomentsDetailFragmentView;
import com.sj4399.mcpetool.data.source.entities.DisplayPage;
import com.sj4399.mcpetool.data.source.entities.MomentsDetailEntity;
import com.sj4399.mcpetool.events.MomentsDetailEvent;

class MomentsDetailSubscriber extends ListPagePresenter<IMomentsDetailFragmentView>
        .PageSubscriber<DisplayPage> {

    final MomentsDetailPresenterImpl presenter;

    MomentsDetailSubscriber(MomentsDetailPresenterImpl presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected void handleResult(DisplayPage displayPage) {
        presenter.view.hideLoadingDialog();
        if (null == displayPage || displayPage.getItems().isEmpty()) {
            return;
        }
        // Relies on loadPage putting the detail entity at index 0; the event is posted before the
        // list is refreshed.
        RxBus.getInstance().post(new MomentsDetailEvent((MomentsDetailEntity) (displayPage.getItems().get(0))));
        presenter.view.refresh(displayPage.getItems());
        if (displayPage.isHasMore()) {
            presenter.view.showLoadMore();
        }
    }
}
