package com.sj4399.mcpetool.app.mvp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.ListPagePresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Skin ranking, page by page: page 0 replaces the list and later pages append.
 */
public class SkinRankPresenter extends ListPagePresenter<ISkinListView> implements IListPresenter {

    public SkinRankPresenter(ISkinListView view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {
        ServiceFactory.getSkinService().loadSkinRankList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<SkinListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<SkinListEntity> response) {
                        if (response.getCode() != 10000) {
                            view.showError(response.getMessage());
                            return;
                        }
                        SkinListEntity entity = response.getData();
                        if (entity.isHasNext()) {
                            view.showLoadMore();
                        } else {
                            view.showNoMore();
                        }
                        if (page == 0) {
                            view.refresh(entity);
                        } else {
                            view.loadMore(entity);
                        }
                    }
                }, errorAction);
    }
}
