/*
 * Loads one page of shop decorations for a single tab and hands the result to the view. loadPage
 * queries the asset shop service with the stored tabType and the zero-based page, runs the call on
 * an IO thread and handles the response on the main thread. A code of 10000 builds a display list,
 * sets the load-more or no-more footer from hasNext, then refreshes the view for page 0 or appends
 * for later pages; any other code shows the server message. Failures are only logged, so the view
 * gets no error call for them.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IAssetShopPresenter;
import com.sj4399.mcpetool.app.vp.view.IAssetShopView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.AssetHomeEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ShopDecorationTitleEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AssetShopPresenterImpl extends ListPagePresenter<IAssetShopView> implements IAssetShopPresenter {
    /**
     * Selects which list from the response is shown; it is fixed at construction.
     */
    String tabType;

    public AssetShopPresenterImpl(IAssetShopView view,String tabType) {
        super(view);
        this.tabType = tabType;
    }

    @Override
    protected void loadPage(final int page) {
        ServiceFactory.getAssetShopService().getShopDecorationList(tabType,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<AssetHomeEntity>>(){

                    @Override
                    public void handleResult(BaseResponse<AssetHomeEntity> response) {
                        // When the code is 10000 but both avatars and backgrounds are null,
                        // nothing reaches the view: no list, no footer and no error.
                        if (response.getCode() == 10000) {
                            AssetHomeEntity entity = response.getData();
                            if (entity.getAvatars() != null || entity.getBackgrounds() !=null) {
                                List<DisplayItem> list = new ArrayList<>();
                                // Only the first page starts with a title row, so appended pages
                                // don't repeat it. A page-0 response for a tab other than "0" or
                                // "1" still yields a list holding just this title.
                                if (page == 0){
                                    list.add(new ShopDecorationTitleEntity());
                                }
                                // tab "0" lists avatars, tab "1" backgrounds
                                if ("0".equals(tabType) && entity.getAvatars() != null){
                                    list.addAll(entity.getAvatars());
                                } else if ("1".equals(tabType) && entity.getBackgrounds() != null){
                                    list.addAll(entity.getBackgrounds());
                                }
                                // The footer is set before the list is delivered.
                                if (entity.getHasNext()) {
                                    Logger.debug("notice_log","has_next");
                                    view.showLoadMore();
                                } else {
                                    view.showNoMore();
                                }
                                // Page 0 replaces the view's content through refresh; any other
                                // page is appended through loadMore.
                                if (page == 0) {
                                    view.refresh(list);
                                } else {
                                    view.loadMore(list);
                                }
                            }
                        } else {
                            view.showError(response.getMessage());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // Only logs the message; the view is not told of the failure.
                    public void handleError(Throwable throwable) {
                    Logger.error("DressupPresenterImplLog",throwable.getMessage());
                    }
                });
    }
}
