/*
 * Loads one page of the forum home from the forum service on an IO thread and delivers it on the
 * main thread to a ForumHomeSubscriber bound to this presenter and that page number; failures go
 * to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IForumHomePresenter;
import com.sj4399.mcpetool.app.vp.view.IForumHomeView;
import com.sj4399.mcpetool.data.ServiceFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForumHomePresenterImpl extends ListPagePresenter<IForumHomeView> implements IForumHomePresenter {

    public ForumHomePresenterImpl(IForumHomeView view) {
        super(view);
    }

    @Override
    protected void loadPage(int page) {
        ServiceFactory.getForumHomeService()
                .loadForumHome(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumHomeSubscriber(this, page), errorAction);
    }
}
