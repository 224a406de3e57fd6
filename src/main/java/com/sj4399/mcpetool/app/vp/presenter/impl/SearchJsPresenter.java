/*
 * Pages through JsListEntity search results for a keyword and a game version, feeding each page to
 * an IJsListView. loadPage reads both fields when it builds the request, so the setters have to
 * run before the load they should affect. On a 10000 reply the footer follows hasNext, and an
 * empty first page also shows the empty-state text. Page 0 replaces the view's list and later
 * pages append. Other codes show the server's message, and request failures go to the inherited
 * errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ISearchResourcePresenter;
import com.sj4399.mcpetool.app.vp.view.IJsListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchJsPresenter extends ListPagePresenter<IJsListView> implements ISearchResourcePresenter {
    private String keyword;
    private String gameVersion;

    public SearchJsPresenter(IJsListView view) {
        super(view);
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void setGameVersion(String tagId) {
        // The argument is a tag id. It is stored as the game version and sent as the second
        // request argument.
        this.gameVersion = tagId;
    }

    @Override
    protected void loadPage(final int page) {
        // keyword and gameVersion are read when the request is built, so changing them only
        // affects requests started afterwards. Null values are passed on as they are.
        ServiceFactory.getSearchService().loadSearchJs(keyword,gameVersion, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<JsListEntity>>() {
                    @Override
                    public void call(BaseResponse<JsListEntity> response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseResponse<JsListEntity> response) {
                        // Any code other than 10000 skips hideLoading and goes straight to
                        // showError with the server's message.
                        if (response.getCode() == 10000) {
                            view.hideLoading();
                            JsListEntity entity = response.getData();
                            // An empty first page shows the empty-state text, but the code still
                            // runs on. Example: page 0 with no items and hasNext false calls
                            // showError, then showNoMore, then refresh with the empty entity.
                            if (page == 0 && entity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }
                            // The footer is set on every page, including an empty first page.
                            if (entity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // page is final so the anonymous class can read it. 0 means replace
                            // the list; any other value means append.
                            if (page == 0) {
                                view.refresh(entity);
                            } else {
                                view.loadMore(entity);
                            }
                        } else {
                            view.showError(response.getMessage());
                        }
                    }
                }, errorAction);
    }
}
