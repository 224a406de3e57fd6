/*
 * Loads pages of favorite maps, converts their entries with PayEntityConverter and passes the
 * updated MapListEntity to an IFavoriteMapView. Requests run on the io scheduler and are handled
 * on the main thread through a PageSubscriber. Stream errors go to the inherited errorAction. Code
 * 20023 ends the login session, and page 0 refreshes the view while later pages append.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.util.PayEntityConverter;
import com.sj4399.mcpetool.app.vp.view.IFavoriteMapView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoriteMapPresenterImpl extends FavoriteBasePresenter<IFavoriteMapView> {

    public FavoriteMapPresenterImpl(IFavoriteMapView view) {
        super(view);
    }

    /**
     * Declared public here, so code outside the class hierarchy can request a page directly.
     */
    @Override
    public void loadPage(final int page) {
        ServiceFactory.getFavoriteService().getFavoritesMap(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<MapListEntity>>() {
                    @Override
                    public void handleResult(BaseResponse<MapListEntity> response) {
                        if (response.getCode() == 20023) {
                            LoginSdkManager.getInstance().doLogout();
                            view.showSignOtherDevice(response.getMessage());
                        } else if (response.getCode() == 10000) {
                            MapListEntity mapListEntity = response.getData();
                            // An empty first page calls showNoMore, and the hasNext test below
                            // then sets the footer again.
                            if (page == 0){
                                 if (mapListEntity.getList().isEmpty()) {
                                view.showNoMore();
                            }
                            }
                            if (mapListEntity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // The original list is converted first, then cleared, and the entity's
                            // list is replaced with the converted result. This way the view
                            // receives only converted entries.
                            List<MapEntity> convert = PayEntityConverter.convertMapEntities(mapListEntity.getList());
                            mapListEntity.getList().clear();
                            mapListEntity.setList(convert);

                            // Page 0 replaces the view's content with the entity, and other pages
                            // append it.
                            if (page == 0) {
                                view.refresh(mapListEntity);
                            } else {
                                view.loadMore(mapListEntity);
                            }
                        } else {
                            // Any code other than 20023 or 10000 shows the server's message as an
                            // error.
                            view.showError(response.getMessage());
                        }
                    }
                }, errorAction);
    }

}
