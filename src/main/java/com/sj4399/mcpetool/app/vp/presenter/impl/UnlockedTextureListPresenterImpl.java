/*
 * Fetches one page of the user's unlocked textures from the wallet service and feeds it to the
 * texture list view. The call runs on an IO thread, and its results are observed on the main
 * thread. Every response passes the login check first. A success code either shows the
 * empty-folder message for an empty first page, or sets the footer from the has-next flag and then
 * refreshes on page 0 or appends on any later page. Non-success codes show the mapped error text,
 * and thrown errors go to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.presenter.IMapListPresenter;
import com.sj4399.mcpetool.app.vp.view.IUnlockedResTextureListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.exception.StolenLogin;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 已解锁材质
 */
public class UnlockedTextureListPresenterImpl extends ResourceCategoryPresenter<IUnlockedResTextureListView> implements IMapListPresenter {

    public UnlockedTextureListPresenterImpl(IUnlockedResTextureListView view) {
        // Passes the fixed string "8" to the base presenter; this class's loadPage does not read
        // it.
        super(view, "8");
    }

    @Override
    protected void loadPage(final int page) {
        ServiceFactory.getMyWalletService()
                .loadUnlockedResTextureList(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<TextureListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<TextureListEntity> result) {
                        StolenLogin.checkLogin(result);
                        if (ResponseCodeMessages.isSuccessResponse(result)) {
                            TextureListEntity listEntity = result.getData();
                            if (page == 0 && listEntity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            } else {
                                if (listEntity.isHasNext()) {
                                    view.showLoadMore();
                                } else {
                                    view.showNoMore();
                                }
                                // Page 0 replaces the whole list, dropping any items appended from
                                // later pages.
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
