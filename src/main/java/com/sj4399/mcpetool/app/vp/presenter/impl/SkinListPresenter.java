/*
 * Pages through the skins of one category, filtered by the inherited keyword, off the main thread.
 * Each response goes to a SkinListSubscriber that knows its page.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IResourceListPresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinListView;
import com.sj4399.mcpetool.data.ServiceFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SkinListPresenter extends ResourceCategoryPresenter<ISkinListView> implements IResourceListPresenter{
    public SkinListPresenter(ISkinListView view, String category) {
        super(view,category);
    }


    @Override
    protected void loadPage(int currentpage) {
        // category, keyword and currentpage all go into the request, so changing any of them
        // fetches different results. Failures go to errorAction.
        ServiceFactory.getSkinService()
                .loadSkinsByCategory(category, keyword, currentpage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SkinListSubscriber(this, currentpage),
                        errorAction);
    }
}
