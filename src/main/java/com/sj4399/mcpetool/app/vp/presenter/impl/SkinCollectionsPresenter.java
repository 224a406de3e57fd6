/*
 * Requests one page of skin collections by page number off the main thread. The result goes to a
 * SkinCollectionsSubscriber on the main thread, and failures go to errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinCollectionsView;
import com.sj4399.mcpetool.data.ServiceFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:皮肤视图显示
 */
public class SkinCollectionsPresenter extends ListPagePresenter<ISkinCollectionsView> implements IListPresenter {

    public SkinCollectionsPresenter(ISkinCollectionsView view) {
        super(view);
    }

    @Override
    protected void loadPage(int currentpage) {
        // currentpage is passed to the service, so each page number fetches its own slice of the
        // collection list.
        ServiceFactory.getSkinService().loadSkinCollectionList(currentpage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SkinCollectionsSubscriber(this, currentpage), errorAction);

    }
}
