package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.GamesRecommendListEntity;
import com.sj4399.mcpetool.data.source.entities.ShowEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.Observable;

/**
 * 描述 推荐游戏
 */
public interface GamesRecService {
    /**
     * 获取游戏盒的推荐列表
     */
    Observable<BaseResponse<GamesRecommendListEntity>> loadGamesRecList(int page);

    /**
     * 获取推荐游戏的开关
     */
    Observable<ShowEntity> getGameRecommendSwitch();
}
