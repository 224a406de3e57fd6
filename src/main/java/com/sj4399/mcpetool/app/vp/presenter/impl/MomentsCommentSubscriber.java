/*
 * Handles comment pages after the first for the moment detail screen. It hides the loading dialog,
 * copies each comment's cid onto its replies, appends the comments to the view's list, and shows
 * either load more or no more depending on whether the server reports another page.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.view.IMomentsDetailFragmentView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MomentsCommentEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsReplyEntity;
import com.sj4399.mcpetool.data.source.entities.PagedListEntity2;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

class MomentsCommentSubscriber extends
        ListPagePresenter<IMomentsDetailFragmentView>
                .PageSubscriber<BaseResponse<PagedListEntity2<MomentsCommentEntity>>> {

    /**
     * Gives access to the presenter's view, since the base subscriber is bound to that same
     * presenter.
     */
    final MomentsDetailPresenterImpl presenter;

    MomentsCommentSubscriber(MomentsDetailPresenterImpl presenter) {
        // PageSubscriber is an inner class of ListPagePresenter, so its constructor must be called
        // with the presenter as the enclosing instance.
        presenter.super();
        this.presenter = presenter;

    }

    @Override
    protected void handleResult(
            BaseResponse<PagedListEntity2<MomentsCommentEntity>> entityBaseResponse) {
        presenter.view.hideLoadingDialog();
        List<DisplayItem> displayItems = new ArrayList<>();
        // Each reply gets its comment's cid, as on page 0.
        for (MomentsCommentEntity commentEntity : entityBaseResponse.getData().getList()) {
            if (commentEntity.getReply() != null) {
                for (MomentsReplyEntity replyEntity : commentEntity.getReply()) {
                    replyEntity.setCid(commentEntity.getcId());
                }
            }
        }
        // Replies stay nested inside their comments; only the comments themselves become list
        // items.
        displayItems.addAll(entityBaseResponse.getData().getList());
        presenter.view.loadMore(displayItems);
        // The server's hasNext decides between offering another page and showing the end of the
        // list.
        if (entityBaseResponse.getData().hasNext()) {
            presenter.view.showLoadMore();
        } else {
            presenter.view.showNoMore();
        }
    }
}
