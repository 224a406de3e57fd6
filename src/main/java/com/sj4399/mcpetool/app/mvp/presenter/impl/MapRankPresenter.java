/*
 * Supplies the map ranking request to RankListPresenter, which does all paging and view updates.
 */
package com.sj4399.mcpetool.app.mvp.presenter.impl;

import com.sj4399.mcpetool.app.vp.view.IMapListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.Observable;

/**
 * The map ranking.
 */
public class MapRankPresenter extends RankListPresenter<MapListEntity, IMapListView> {

    public MapRankPresenter(IMapListView view) {
        super(view);
    }

    /**
     * loadPage calls this with the page it is loading, 0 for the first.
     */
    @Override
    protected Observable<BaseResponse<MapListEntity>> request(int page) {
        return ServiceFactory.getMapService().loadMapRankList(page);
    }
}
