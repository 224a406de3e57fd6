/*
 * Pages through the scripts of one category, narrowed by a keyword, and presents each page with
 * the shared footer and refresh/append rules. The category and keyword fields come from
 * ResourceCategoryPresenter through the constructor. The whole response entity, not just its list,
 * is passed to the view.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IJsListPresenter;
import com.sj4399.mcpetool.app.vp.view.IJsListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JsCategoryListPresenterImpl extends ResourceCategoryPresenter<IJsListView> implements IJsListPresenter {


    public JsCategoryListPresenterImpl(IJsListView view, String category) {
        super(view, category);
    }

    @Override
    protected void loadPage(final int page) {
        ServiceFactory.getJsService().loadJsByCategory(category, keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<JsListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<JsListEntity> response) {
                        if (response.getCode() == 10000) {
                            JsListEntity entity = response.getData();
                            // An empty first page shows the error text, then still sets the footer
                            // and refreshes the view with the empty entity, because there is no
                            // else here.
                            if (page == 0 && entity.getList().isEmpty()) {
                                view.showError("没有内容");
                            }
                            // hasNext decides whether the view offers another page;
                            // ListPagePresenter's counter advances only when loadMoreData is
                            // called.
                            if (entity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            if (page == 0) {
                                // The view receives the entity itself, so it reads the list and
                                // any other fields it needs.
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
