/*
 * Pages through VideoListEntity search results for the keyword set by setKeyword. Each reply is
 * handed, as the whole entity, to an IVideoCategoryListView. On a 10000 reply the footer follows
 * hasNext, and an empty first page also shows the empty-state text. Page 0 goes to refresh and
 * later pages go to loadMore. Other codes show the server's message, and request failures go to
 * the inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ISearchPresenter;
import com.sj4399.mcpetool.app.vp.view.IVideoCategoryListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchVideoPresenter extends ListPagePresenter<IVideoCategoryListView> implements ISearchPresenter {
    /**
     * Null until setKeyword runs; the setter sits at the end of the class.
     */
    private String keyword;

    public SearchVideoPresenter(IVideoCategoryListView view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {
        // Keyword and page are the only request arguments, and the keyword is read when the
        // request is built.
        ServiceFactory.getSearchService().loadSearchVideo(keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<VideoListEntity>>() {
                    @Override
                    public void call(BaseResponse<VideoListEntity> response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseResponse<VideoListEntity> response) {
                        // hideLoading runs only for code 10000; any other code goes straight to
                        // showError with the server's message.
                        if (response.getCode() == 10000) {
                            view.hideLoading();
                            VideoListEntity entity = response.getData();
                            // Example: page 0 with no items shows the empty text, then showNoMore
                            // if hasNext is false, then refresh with the empty entity.
                            if (page == 0 && entity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }
                            if (entity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // page 0 replaces the view's list; any later page is appended.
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

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
