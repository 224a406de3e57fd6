/*
 * Plugs the JS plugin ranking request into RankListPresenter, which handles paging, the footer and
 * refresh versus append.
 */
package com.sj4399.mcpetool.app.mvp.presenter.impl;

import com.sj4399.mcpetool.app.vp.view.IJsListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.Observable;

/**
 * The JS plugin ranking.
 */
public class JsRankPresenter extends RankListPresenter<JsListEntity, IJsListView> {

    public JsRankPresenter(IJsListView view) {
        super(view);
    }

    /**
     * RankListPresenter.loadPage calls this with the page number it was asked for.
     */
    @Override
    protected Observable<BaseResponse<JsListEntity>> request(int page) {
        return ServiceFactory.getJsService().loadJsRankList(page);
    }
}
