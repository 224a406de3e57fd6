/*
 * Loads one page of favourited textures, converts its items and hands the page to the view. The
 * request runs on the io scheduler and its reply is handled on the main thread. Code 20023 signs
 * the user out, code 10000 renders the page, and any other code shows the server message. The
 * paging signals are decided from the list as received, before it is swapped for the converted
 * entities. Failures reach the inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.util.PayEntityConverter;
import com.sj4399.mcpetool.app.vp.view.IFavoriteBaseView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoriteTexturePresenter extends FavoriteBasePresenter<IFavoriteBaseView<TextureListEntity>> {

    public FavoriteTexturePresenter(IFavoriteBaseView<TextureListEntity> view) {
        super(view);
    }

    @Override
    protected void loadPage(int page) {
        ServiceFactory.getFavoriteService()
                .getFavoriteTexture(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<TextureListEntity>>() {
                    @Override
                    public void handleResult(BaseResponse<TextureListEntity> listEntityBaseResponse) {
                        // Code 20023 clears the local login and shows the server message through
                        // showSignOtherDevice, and no page is rendered.
                        if (listEntityBaseResponse.getCode()== 20023){
                            LoginSdkManager.getInstance().doLogout();
                            view.showSignOtherDevice(listEntityBaseResponse.getMsg());
                        }
                        else if (listEntityBaseResponse.getCode() == 10000) {
                            TextureListEntity listEntity = listEntityBaseResponse.getData();
                            // An empty first page calls showNoMore, yet the isHasNext check below
                            // still runs, so showLoadMore or a second showNoMore follows.
                            if (page == 0 && listEntity.getList().isEmpty()) {
                                view.showNoMore();
                            }
                            if (listEntity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // The conversion reads the received list, so it has to run before
                            // clear() empties that list. setList then puts the converted items on
                            // the same entity object that refresh or loadMore receives.
                            List<TextureEntity> texturesDetail = PayEntityConverter.convertTextureEntities(listEntity.getList());
                            listEntity.getList().clear();
                            listEntity.setList(texturesDetail);
                            // Page 0 replaces the view's list and later pages are appended, both
                            // with the converted items.
                            if (page == 0) {
                                view.refresh(listEntity);
                            } else {
                                view.loadMore(listEntity);
                            }
                        } else {
                            // Any code other than 20023 and 10000 shows the server message, and
                            // the page data is never read.
                            view.showError(listEntityBaseResponse.getMsg());
                        }
                    }
                }, errorAction);
    }
}
