/*
 * Loads one page of recommended games from the games service on an IO thread and delivers it on
 * the main thread to a GamesRecommendSubscriber bound to this presenter and that page number;
 * failures go to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.view.IGamesRecommendView;
import com.sj4399.mcpetool.data.ServiceFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 游戏推荐presenter
 */
public class GamesRecommendPresenterImpl extends ListPagePresenter<IGamesRecommendView> implements IListPresenter {
    public GamesRecommendPresenterImpl(IGamesRecommendView view) {
        super(view);
    }

    @Override
    protected void loadPage(int page) {
        ServiceFactory.getGamesRecService()
                .loadGamesRecList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GamesRecommendSubscriber(this, page), errorAction);
    }
}
