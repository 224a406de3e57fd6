/*
 * Pages through the newest scripts. It uses the same home endpoint as the home screen, but here it
 * passes the real page number and shows only the newest list from each response. Results reach
 * handleResult on the main thread, and failures go to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.view.IJsNewestListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.JsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JsNewestListPresenterImpl extends ListPagePresenter<IJsNewestListView> implements IListPresenter {

    public JsNewestListPresenterImpl(IJsNewestListView view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {
        ServiceFactory.getJsService().loadJsHome(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<JsHomeEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<JsHomeEntity> response) {
                        if (response.getCode() == 10000) {
                            JsHomeEntity entity = response.getData();
                            // Emptiness is judged on the newest list alone; the hot list in the
                            // same response is not used here.
                            if (page == 0 && entity.getNewJsList().isEmpty()) {
                                // An empty first page shows this message and then still runs the
                                // footer and refresh steps below with the empty list.
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }
                            if (entity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // Page 0 replaces the list; later pages append their newest entries.
                            if (page == 0) {
                                view.refresh(entity.getNewJsList());
                            } else {
                                view.loadMore(entity.getNewJsList());
                            }
                        } else {
                            view.showError(response.getMessage());
                        }
                    }
                }, errorAction);
    }
}
