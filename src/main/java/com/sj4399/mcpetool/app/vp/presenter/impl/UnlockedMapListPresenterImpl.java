/*
 * Fetches one page of the user's unlocked maps from the wallet service and pushes the outcome into
 * the list view. The request runs on an IO thread and the handler runs on the Android main thread,
 * so every view call below is made on the UI thread. Thrown errors go to the inherited
 * errorAction. Responses with a non-success code reach view.showError with the message mapped for
 * that response.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.presenter.IMapListPresenter;
import com.sj4399.mcpetool.app.vp.view.IUnlockedResListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.exception.StolenLogin;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 已解锁地图
 */
public class UnlockedMapListPresenterImpl extends ResourceCategoryPresenter<IUnlockedResListView> implements IMapListPresenter {

    public UnlockedMapListPresenterImpl(IUnlockedResListView view) {
        super(view, "1");
    }

    @Override
    protected void loadPage(final int page) {
        ServiceFactory.getMyWalletService()
                .loadUnlockedResMapList(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<MapListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<MapListEntity> result) {
                        // The login check sees every response, including failed ones, before the
                        // success test.
                        StolenLogin.checkLogin(result);
                        if (ResponseCodeMessages.isSuccessResponse(result)) {
                            MapListEntity listEntity = result.getData();
                            // An empty first page becomes an error with the empty-folder text,
                            // while an empty later page still goes through loadMore.
                            if (page == 0 && listEntity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            } else {
                                // The footer state comes from the server's has-next flag, not from
                                // the list size, and it is set before the data is delivered.
                                if (listEntity.isHasNext()) {
                                    view.showLoadMore();
                                } else {
                                    view.showNoMore();
                                }
                                // Page 0 replaces the list and any other page appends; for
                                // example, page 2 adds its items after those of pages 0 and 1.
                                if (page == 0) {
                                    view.refresh(listEntity);
                                } else {
                                    view.loadMore(listEntity);
                                }
                            }
                        } else {
                            view.showError(ResponseCodeMessages.getErrorMessageFor(result));
                        }
                    }
                }, errorAction);
    }

}
