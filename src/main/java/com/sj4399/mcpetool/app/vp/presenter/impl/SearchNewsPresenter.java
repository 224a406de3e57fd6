/*
 * Pages through news search results of one news type, fixed at construction, for a keyword set
 * through setKeyword. loadPage sends type, keyword and page number to the search service. It
 * passes the bare item list, not the wrapper entity, to the view. Page 0 replaces the view's list
 * and other pages append. Other codes show the server's message, and failures go to the inherited
 * errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ISearchPresenter;
import com.sj4399.mcpetool.app.vp.view.INewsListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.NewsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchNewsPresenter extends ListPagePresenter<INewsListView> implements ISearchPresenter {
    /**
     * Sent as the first request argument on every page. There is no setter, so a different type
     * needs a new presenter.
     */
    private int newsType;
    private String keyword;

    public SearchNewsPresenter(INewsListView view, int newsType) {
        super(view);
        this.newsType = newsType;
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void loadPage(final int page) {
        // keyword is read when each request is built, and is null until setKeyword has run.
        ServiceFactory.getSearchService().loadSearchNews(newsType, keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<NewsListEntity>>() {
                    @Override
                    public void call(BaseResponse<NewsListEntity> response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseResponse<NewsListEntity> response) {
                        // The loading indicator is hidden before the code check, so it is hidden
                        // for error codes as well as for success.
                        view.hideLoading();
                        if (response.getCode() == 10000) {
                            NewsListEntity entity = response.getData();
                            // Example: page 0 with an empty list shows the empty-state text, then
                            // showNoMore if hasNext is false, then refresh with the empty list.
                            if (page == 0 && entity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }
                            if (entity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            if (page == 0) {
                                // Only the list goes to the view; hasNext has already been applied
                                // through the footer calls above.
                                view.refresh(entity.getList());
                            } else {
                                view.loadMore(entity.getList());
                            }
                        } else {
                            view.showError(response.getMessage());
                        }
                    }
                }, errorAction);
    }
}
