/*
 * Fetches the news home list on an IO thread and hands the result, delivered on the Android main
 * thread, to a NewsHomeSubscriber bound to this presenter; failures go to the inherited
 * errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.view.INewsHomeView;
import com.sj4399.mcpetool.data.ServiceFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsHomePresenter extends ListPagePresenter<INewsHomeView> implements IListPresenter {

    public NewsHomePresenter(INewsHomeView view) {
        super(view);
    }

    @Override
    protected void loadPage(int pageNum) {
        // pageNum is not used here: the home list comes from one request whatever page is asked
        // for.
        ServiceFactory.getNewsService().loadNewsHomeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewsHomeSubscriber(this), errorAction);
    }
}
