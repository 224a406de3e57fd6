/*
 * Pages through SkinListEntity search results for the keyword set by setKeyword. loadPage requests
 * a page on the io scheduler and handles the reply on the Android main thread. On a 10000 reply
 * the whole entity goes to the view: refresh for page 0, loadMore otherwise. The footer follows
 * hasNext, and an empty first page also shows the empty-state text. Other codes show the server's
 * message, and request failures go to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ISearchPresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchSkinPresenter extends ListPagePresenter<ISkinListView> implements ISearchPresenter {
    /**
     * Read when each request starts; null until setKeyword is called.
     */
    private String keyword;

    public SearchSkinPresenter(ISkinListView view) {
        super(view);
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void loadPage(final int page) {
        // Only keyword and page are sent, with no game version, unlike the map and texture
        // searches.
        ServiceFactory.getSearchService().loadSearchSkin(keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<SkinListEntity>>() {
                    @Override
                    public void call(BaseResponse<SkinListEntity> response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseResponse<SkinListEntity> response) {
                        // hideLoading runs only on the 10000 path; an error code goes straight to
                        // showError without it.
                        if (response.getCode() == 10000) {
                            view.hideLoading();
                            SkinListEntity entity = response.getData();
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
                            // page 0 replaces the view's list; any later page appends.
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
