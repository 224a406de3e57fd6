/*
 * Pages through user search results for the keyword set by setKeyword. Before the view receives
 * the items, the keyword is stamped onto every one of them. On a 10000 reply the footer follows
 * hasNext, and an empty first page shows the empty-state text. Page 0 goes to refresh and later
 * pages go to loadMore. Other codes show the server's message, and failures go to the inherited
 * errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ISearchPresenter;
import com.sj4399.mcpetool.app.vp.view.ISearchUserListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.UserSearchItemEntity;
import com.sj4399.mcpetool.data.source.entities.UserSearchListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchUserPresenter extends ListPagePresenter<ISearchUserListView> implements ISearchPresenter {
    private String keyword;

    public SearchUserPresenter(ISearchUserListView view) {
        super(view);
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void loadPage(final int page) {
        // Only keyword and page are sent; keyword is null until setKeyword has run.
        ServiceFactory.getSearchService().loadSearchUser(keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<UserSearchListEntity>>() {
                    @Override
                    public void call(BaseResponse<UserSearchListEntity> response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseResponse<UserSearchListEntity> response) {
                        if (response.getCode() == 10000) {
                            view.hideLoading();
                            UserSearchListEntity entity = response.getData();
                            // The keyword field is read when the reply arrives, not when the
                            // request started. If setKeyword is called in between, the items carry
                            // the newer keyword.
                            List<UserSearchItemEntity> list = entity.getList();
                            for (UserSearchItemEntity item : list) {
                                item.setKeword(keyword);
                            }
                            entity.setList(list);
                            // The empty check runs after stamping; with an empty list the loop
                            // above does nothing and the empty-state text is shown for page 0.
                            if (page == 0 && entity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }
                            // The footer is set from hasNext on every successful page.
                            if (entity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // page 0 replaces the view's list; other pages append.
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
