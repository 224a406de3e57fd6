/*
 * Shared paging logic for the rankings: a subclass supplies only the request for a page, and
 * loadPage runs it and routes the answer to the view. Page 0 goes to refresh and any other page to
 * loadMore, after hasNext has chosen the load-more or no-more footer.
 */
package com.sj4399.mcpetool.app.mvp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.ListPagePresenter;
import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.DataListEnity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A ranking, page by page: page 0 replaces the list and later pages append.
 */
public abstract class RankListPresenter<E extends DataListEnity, V extends IShowListView<E>> extends ListPagePresenter<V> implements IListPresenter {

    /**
     * Package-private, so only presenters in this package can extend it.
     */
    RankListPresenter(V view) {
        super(view);
    }

    protected abstract Observable<BaseResponse<E>> request(int page);

    @Override
    protected void loadPage(final int page) {
        // The request is subscribed on the io scheduler and observed on the Android main thread,
        // so every view call below runs on the UI thread.
        request(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<E>>() {
                    @Override
                    protected void handleResult(BaseResponse<E> response) {
                        if (response.getCode() != 10000) {
                            view.showError(response.getMessage());
                            return;
                        }
                        E entity = response.getData();
                        if (entity.isHasNext()) {
                            view.showLoadMore();
                        } else {
                            view.showNoMore();
                        }
                        if (page == 0) {
                            view.refresh(entity);
                        } else {
                            view.loadMore(entity);
                        }
                    }
                }, errorAction);
    }
}
