/*
 * Loads one page of favourited videos and drives the view from the reply. The request runs on the
 * io scheduler and its reply is handled on the main thread. Code 20023 signs the user out and code
 * 10000 renders the page. Page 0 replaces the list and later pages are appended. Other codes show
 * the server message, and failed requests go to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.view.IFavoriteBaseView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoriteVideoPresenter extends FavoriteBasePresenter<IFavoriteBaseView<VideoListEntity>> {

    public FavoriteVideoPresenter(IFavoriteBaseView<VideoListEntity> view) {
        super(view);
    }

    @Override
    protected void loadPage(int page) {
        ServiceFactory.getFavoriteService().getFavoriteVideo(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<VideoListEntity>>() {
                    @Override
                    public void handleResult(BaseResponse<VideoListEntity> videoListEntityBaseResponse) {
                        // Code 20023 drops the local login and shows the server message through
                        // showSignOtherDevice instead of a list.
                        if (videoListEntityBaseResponse.getCode()== 20023){
                            LoginSdkManager.getInstance().doLogout();
                            view.showSignOtherDevice(videoListEntityBaseResponse.getMsg());
                        }
                        else if (videoListEntityBaseResponse.getCode() == 10000) {
                            VideoListEntity listEntity = videoListEntityBaseResponse.getData();
                            // An empty first page triggers showNoMore, and the isHasNext branch
                            // below still runs after it. With hasNext false the view gets
                            // showNoMore twice.
                            if (page == 0 && listEntity.getList().isEmpty()) {
                                view.showNoMore();
                            }
                            if (listEntity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // Page 0 replaces the view's list and any later page is appended.
                            if (page == 0) {
                                view.refresh(listEntity);
                            } else {
                                view.loadMore(listEntity);
                            }
                        } else {
                            // Codes other than 20023 and 10000 surface the server message, and the
                            // page data is left unread.
                            view.showError(videoListEntityBaseResponse.getMsg());
                        }
                    }
                }, errorAction);
    }
}
