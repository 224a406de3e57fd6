/*
 * Game recommendation service that passes paging and the app's channel straight to a plain
 * ApiFactory service and returns its Observables unchanged.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.GamesRecService;
import com.sj4399.mcpetool.app.util.ChannelUtil;
import com.sj4399.mcpetool.data.source.entities.GamesRecommendListEntity;
import com.sj4399.mcpetool.data.source.entities.ShowEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.remote.api.GameRecommendApi;

import rx.Observable;

public class GamesRecServiceImpl implements GamesRecService {

    /**
     * Built by createPlainService, unlike the createService and createMyService proxies used
     * elsewhere.
     */
    GameRecommendApi api = ApiFactory.createPlainService(GameRecommendApi.class);

    @Override
    public Observable<BaseResponse<GamesRecommendListEntity>> loadGamesRecList(int pageIndex) {
        return api.getGamesRecList(pageIndex);
    }

    @Override
    public Observable<ShowEntity> getGameRecommendSwitch() {
        // The recommendation switch is requested per channel, which is read at call time.
        return api.getGameRecommendSwitch(ChannelUtil.getChannel());
    }
}
