/*
 * Feeds the skin ranking request into RankListPresenter, which does paging, the footer and refresh
 * or append.
 */
package com.sj4399.mcpetool.app.mvp.presenter.impl;

import com.sj4399.mcpetool.app.vp.view.ISkinListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.Observable;

/**
 * The skin ranking.
 */
public class SkinRankPresenter extends RankListPresenter<SkinListEntity, ISkinListView> {

    public SkinRankPresenter(ISkinListView view) {
        super(view);
    }

    /**
     * Called from RankListPresenter.loadPage with the requested page, 0 meaning a fresh list.
     */
    @Override
    protected Observable<BaseResponse<SkinListEntity>> request(int page) {
        return ServiceFactory.getSkinService().loadSkinRankList(page);
    }
}
