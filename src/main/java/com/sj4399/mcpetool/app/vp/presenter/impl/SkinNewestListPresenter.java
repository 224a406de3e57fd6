/*
 * Pages through the newest skins by requesting the skin home data for each page number.
 * SkinNewestSubscriber takes the newest list from each response on the main thread, and failures
 * go to errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.ISkinHomePresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinNewestListView;
import com.sj4399.mcpetool.data.ServiceFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SkinNewestListPresenter extends ListPagePresenter<ISkinNewestListView> implements ISkinHomePresenter {

    public SkinNewestListPresenter(ISkinNewestListView view) {
        super(view);
    }

    @Override
    protected void loadPage(int currentpage) {
        // currentpage is passed through here, whereas the home screen always requests page 0.
        ServiceFactory.getSkinService().loadSkinHome(currentpage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SkinNewestSubscriber(this, currentpage), errorAction);

    }
}
