/*
 * Loads one page of the user's favourited skins and updates the view from the reply. The loadPage
 * override fetches the page on the io scheduler and handles the response on the Android main
 * thread. Code 20023 signs the user out, code 10000 renders the page, and any other code shows the
 * server message. Page 0 replaces the list and later pages are appended. Request failures go to
 * the inherited errorAction instead of handleResult.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.view.IFavoriteSkinView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoriteSkinPresenter extends FavoriteBasePresenter<IFavoriteSkinView> {

    public FavoriteSkinPresenter(IFavoriteSkinView view) {
        super(view);
    }

    @Override
    protected void loadPage(int page) {
        ServiceFactory.getFavoriteService().getFavoritesSkin(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<SkinListEntity>>() {
                    @Override
                    public void handleResult(BaseResponse<SkinListEntity> baseResult) {
                        // Code 20023 logs the user out locally and passes the server message to
                        // showSignOtherDevice, and no list is rendered.
                        if (baseResult.getCode()== 20023){
                            LoginSdkManager.getInstance().doLogout();
                            view.showSignOtherDevice(baseResult.getMsg());
                        }
                        else if (baseResult.getCode() == 10000) {
                            SkinListEntity listEntity = baseResult.getData();
                            // An empty first page calls showNoMore here, and the isHasNext check
                            // below still runs. With hasNext true, showLoadMore follows at once;
                            // with hasNext false, showNoMore is called twice.
                            if (page == 0 && listEntity.getList().isEmpty()) {
                                view.showNoMore();
                            }
                            if (listEntity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // Page 0 replaces the list the view shows; any other page number is
                            // appended to it.
                            if (page == 0) {
                                view.refresh(listEntity);
                            } else {
                                view.loadMore(listEntity);
                            }
                        } else {
                            // Every code other than 20023 and 10000 ends here, and the page data
                            // is never read.
                            view.showError(baseResult.getMsg());
                        }
                    }
                }, errorAction);
    }
}
