/*
 * Turns a forum home response into one flat display list in which each board contributes a title
 * header followed by its tag items, then refreshes or extends the view.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.view.IForumHomeView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ForumHomeEnity;
import com.sj4399.mcpetool.data.source.entities.ForumHomeListEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceTitleHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

class ForumHomeSubscriber extends ListPagePresenter<IForumHomeView>.PageSubscriber<BaseResponse<ForumHomeEnity>> {

    final int page;
    final ForumHomePresenterImpl presenter;

    ForumHomeSubscriber(ForumHomePresenterImpl presenter, int page) {
        // PageSubscriber is an inner class of ListPagePresenter, so the qualified
        // presenter.super() call is needed to bind this subscriber to that presenter instance.
        presenter.super();

        this.presenter = presenter;
        this.page = page;
    }

    @Override
    protected void handleResult(BaseResponse<ForumHomeEnity> response) {
        // A response with any code other than 10000 is dropped without any view update.
        if (response.getCode() == 10000) {
            ForumHomeEnity resEntity = response.getData();
            List<ForumHomeListEntity> data = resEntity.getList();
            // An empty first page shows the "没有内容" text, but the empty list is still passed to
            // refresh below.
            if (page == 0 && data.isEmpty()) {
                presenter.view.showError("没有内容");
            }

            if (resEntity.isHasNext()) {
                presenter.view.showLoadMore();
            } else {
                presenter.view.showNoMore();
            }
            // Example: board A with tags [a1, a2] and board B with [b1] give [header A, a1, a2,
            // header B, b1].
            List<DisplayItem> resultList = new ArrayList<>();
            for (ForumHomeListEntity entity : data) {
                ResourceTitleHeaderEntity title = new ResourceTitleHeaderEntity();
                title.setTitle(entity.getPlateName());
                resultList.add(title);
                resultList.addAll(entity.getTagList());
                Logger.debug("ForumHomePresenterImpl",entity.getTagList().toString());
            }
            // Page 0 replaces the displayed list; any later page is appended to it.
            if (page == 0) {
                presenter.view.refresh(resultList);
            } else {
                presenter.view.loadMore(resultList);
            }
        }
    }
}
