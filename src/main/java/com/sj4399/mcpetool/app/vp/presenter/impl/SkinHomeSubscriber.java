/*
 * Shows the prebuilt home item list in the view in one step.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.view.IResourceHomeView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

class SkinHomeSubscriber
        extends ListPagePresenter<IResourceHomeView>.PageSubscriber<List<DisplayItem>> {
    final SkinHomePresenter presenter;

    SkinHomeSubscriber(SkinHomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected void handleResult(List<DisplayItem> items) {
        // A non-null list hides loading, marks that there is nothing more to load and then
        // refreshes with the items. A null list does nothing.
        if (items != null) {
            presenter.view.hideLoading();
            presenter.view.showNoMore();
            presenter.view.refresh(items);
        }
    }
}
