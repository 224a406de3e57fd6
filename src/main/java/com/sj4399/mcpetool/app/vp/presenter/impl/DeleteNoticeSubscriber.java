/*
 * Finishes a bulk notice delete for NoticeListPresenter: on code 10000 it removes each selected
 * entity from the full list, clears the selection, asks the view to update its state and calls the
 * presenter's loadNewData. Any other code leaves the lists and the view as they are.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.view.IMcNoticeListView;
import com.sj4399.mcpetool.data.source.entities.BaseMessageEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;

class DeleteNoticeSubscriber extends ListPagePresenter<IMcNoticeListView>.PageSubscriber<BaseResponse<McMessageListEntity>> {
    final NoticeListPresenter presenter;
    final List selectedItems;
    final List allItems;

    DeleteNoticeSubscriber(NoticeListPresenter presenter, List selectedItems, List allItems) {
        // PageSubscriber is an inner class of ListPagePresenter, so it must be bound to the
        // presenter instance that owns it.
        presenter.super();
        this.presenter = presenter;
        this.selectedItems = selectedItems;
        this.allItems = allItems;
    }

    @Override
    protected void handleResult(BaseResponse<McMessageListEntity> data) {
        if (data.getCode() == 10000) {
            // Removal goes by the entities' equals, one matching element for each selected entity.
            for (BaseMessageEntity messageEntity : (List<BaseMessageEntity>) selectedItems) {
                if (allItems.contains(messageEntity)) {
                    allItems.remove(messageEntity);
                }
            }
            selectedItems.clear();
            presenter.view.setViewState();
            presenter.loadNewData();
        }
    }
}
