/*
 * Loads the recommended skin list for the stored keyword on the io scheduler. Each response is
 * handed on the main thread to a RecommendSubscriber that knows the requested page, and failures
 * go to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IResourceListPresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinListView;
import com.sj4399.mcpetool.data.ServiceFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendListPresenter extends ResourceCategoryBasePresenter<ISkinListView> implements IResourceListPresenter {


    public RecommendListPresenter(ISkinListView view, String keyword) {
        super(view, keyword);
    }

    @Override
    protected void loadPage(int currentpage) {
        // currentpage is not sent to the service, so every page asks for the same keyword list;
        // the page number only tells the subscriber whether to call refresh or loadMore.
        ServiceFactory.getSkinService().getRecommendList(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecommendSubscriber(this, currentpage),
                        errorAction);

    }
}
