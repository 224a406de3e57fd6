/*
 * Loads pages of favorite JS entries and hands the whole JsListEntity to an IFavoriteJsView.
 * Requests run on the io scheduler and are handled on the main thread through a PageSubscriber.
 * Code 20023 ends the login session and shows the server message. Other codes besides 10000 show
 * the server message as an error. Page 0 refreshes the view and later pages append.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.view.IFavoriteJsView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoriteJsPresenterImpl extends FavoriteBasePresenter<IFavoriteJsView> {



    public FavoriteJsPresenterImpl(IFavoriteJsView view) {
        super(view);
    }

    /**
     * 获取JS收藏列表
     *
     * @param page 页数
     */

    @Override
    protected void loadPage(final int page) {

        ServiceFactory.getFavoriteService().getFavoritesJs(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<JsListEntity>>() {
                    @Override
                    public void handleResult(BaseResponse<JsListEntity> response) {
                        if (response.getCode() == 20023){
                            LoginSdkManager.getInstance().doLogout();
                            view.showSignOtherDevice(response.getMessage());
                        }else if (response.getCode() == 10000) {
                            JsListEntity jsListEntity = response.getData();
                            // The unbraced page check covers only the empty test, so an empty
                            // first page calls showNoMore. The hasNext test then runs for every
                            // page, which means the footer can be set twice for page 0.
                            if (page == 0)
                                if (jsListEntity.getList().isEmpty()) {
                                    view.showNoMore();
                                } if (jsListEntity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();

                            }
                            // The whole entity is passed to the view, not just its list.
                            if (page == 0) {
                                view.refresh(jsListEntity);
                            } else {
                                view.loadMore(jsListEntity);
                            }

                        } else {
                            view.showError(response.getMessage());
                        }
                    }
                }, errorAction);
    }



}
