/*
 * Loads the game versions that resource search supports and reports either the version list or a
 * failure to the view. A bad response code, an empty list and a network error all go to the same
 * failure callback.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.app.vp.presenter.ISearchVersionPresenter;
import com.sj4399.mcpetool.app.vp.view.ISearchVersionView;
import com.sj4399.mcpetool.app.vp.view.ViewProxy;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.IdTitleEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchVersionPresenterImpl implements ISearchVersionPresenter {
    ISearchVersionView view;

    public SearchVersionPresenterImpl(ISearchVersionView view) {
        // The view is wrapped by ViewProxy.createProxy, and every later call in this class goes
        // through that proxy rather than the raw view.
        this.view = ViewProxy.createProxy(view);
    }

    @Override
    public void loadData() {
        ServiceFactory.getSearchService()
                .getSupportedResSearchVersions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<Map<String, List<IdTitleEntity>>>>() {
                    @Override
                    public void call(BaseResponse<Map<String, List<IdTitleEntity>>> response) {
                        // Codes other than 10000 are reported to the view as a failure.
                        if (response.getCode() == 10000) {
                            // Versions are read from the "list" key of the data map; if the key is
                            // missing the map returns null.
                            List<IdTitleEntity> versions = response.getData().get("list");
                            if (StringUtils.isEmpty(versions)) {
                                // An empty list is reported through the failure callback, so the
                                // view gets the same path as for a bad code or a network error.
                                view.onVersionsLoadFailed(new RuntimeException("supported game versions empty"));
                            } else {
                                view.onVersionsLoadSuccess(versions);
                            }
                        } else {
                            view.onVersionsLoadFailed(new RuntimeException("unexpected response code " + response.getCode()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing errors are forwarded unchanged.
                        view.onVersionsLoadFailed(throwable);
                    }
                });
    }
}
