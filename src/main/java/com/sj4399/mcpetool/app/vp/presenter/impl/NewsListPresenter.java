/*
 * Loads one category's news list page by page, fetching on an IO thread and handling results on
 * the main thread through a NewsListSubscriber that remembers which page was requested; failures
 * go to errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.INewsListPresenter;
import com.sj4399.mcpetool.app.vp.view.INewsListView;
import com.sj4399.mcpetool.data.ServiceFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsListPresenter extends ListPagePresenter<INewsListView> implements INewsListPresenter {

    /**
     * Set once at construction and sent with every page request.
     */
    private int categoryId;

    public NewsListPresenter(INewsListView view, int categoryId) {
        super(view);
        this.categoryId = categoryId;
    }

    @Override
    protected void loadPage(int pageNum) {
        ServiceFactory.getNewsService().loadNewsList(categoryId, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewsListSubscriber(this, pageNum), errorAction);
    }

}
