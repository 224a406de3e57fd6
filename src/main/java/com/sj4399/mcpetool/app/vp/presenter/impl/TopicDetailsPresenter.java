package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.view.ITopicDetailsView;

import rx.functions.Action1;

public abstract class TopicDetailsPresenter {
    private static final String TAG = TopicDetailsPresenter.class.getSimpleName();

    protected ITopicDetailsView view;
    protected boolean dataLoaded = false;
    protected int pageIndex = 0;
    protected Action1<Throwable> errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            handleError(throwable);
        }

        public void handleError(Throwable e) {
            Logger.debug(TAG, "throwableAction:" + e.getMessage(), e);
            if (pageIndex == 0) {
                view.showNetError();
            } else {
                pageIndex = pageIndex - 1;
            }
        }
    };


    public TopicDetailsPresenter(ITopicDetailsView view) {
        this.view = view;
    }

    public void loadNewData() {
        if (!dataLoaded) {
            view.showLoading();
        }
        pageIndex = 0;
        loadPage(pageIndex);
    }

    public void loadMoreData() {
        pageIndex += 1;
        loadPage(pageIndex);
    }

    protected abstract void loadPage(final int page);

    protected abstract class LoadingSubscriber<M> implements Action1<M> {
        @Override
        public void call(M m) {
            dataLoaded = true;
            view.hideLoading();
            onData(m);
        }

        protected abstract void onData(M m);
    }
}
