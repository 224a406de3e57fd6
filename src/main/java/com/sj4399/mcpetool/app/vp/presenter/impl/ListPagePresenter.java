/*
 * Base for paged list presenters. It holds the view and a page counter, and gives subclasses a
 * shared success wrapper and a shared error handler. loadNewData and loadMoreData set or advance
 * the counter and then call the subclass's loadPage. PageSubscriber marks data as loaded and hides
 * the spinner before passing on the response. errorAction undoes the counter step when a later
 * page fails.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.view.base.IRefreshAndMoreView;
import com.sj4399.mcpetool.exception.LoginOtherDeviceException;
import com.sj4399.mcpetool.exception.StolenLogin;

import rx.functions.Action1;

public abstract class ListPagePresenter<T extends IRefreshAndMoreView> {

    protected T view;
    /**
     * Set by the first successful response; after that, reloads skip the full-screen loading
     * indicator.
     */
    protected boolean hasLoaded = false;
    /**
     * Moved before each request and moved back by errorAction if a later page fails.
     */
    protected int currentPage = 0;

    protected Action1<Throwable> errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            // A login-elsewhere failure goes to StolenLogin and leaves the counter unchanged.
            if (throwable instanceof LoginOtherDeviceException) {
                StolenLogin.handleLoginError(view, (LoginOtherDeviceException) throwable);
            } else {
                Logger.debug("ListPagePresenter", "throwableAction:" + throwable.getMessage(), throwable);
                if (currentPage == 0) {
                    view.showNetError();
                } else { //failure while loading more data.
                    // For example, if page 2 fails the counter goes back to 1, so the next
                    // loadMoreData asks for page 2 again.
                    currentPage--;
                    view.showLoadMoreError("");
                }
            }
        }

    };

    public ListPagePresenter(T view) {
        this.view = view;
    }

    //Reloads from the first page.
    public void loadNewData() {
        if (!hasLoaded) {
            view.showLoading();
        }
        currentPage = 0;
        loadPage(currentPage);
    }

    //Loads the next page.
    public void loadMoreData() {
        currentPage++;
        loadPage(currentPage);
    }

    protected abstract void loadPage(int page);

    protected abstract class PageSubscriber<M> implements Action1<M> {

        @Override
        public void call(M response) {
            // The flag is set and the spinner hidden before handleResult, so every subclass
            // result, error codes included, clears the loading state.
            hasLoaded = true;
            view.hideLoading();
            handleResult(response);
        }

        protected abstract void handleResult(M response);
    }

}
