/*
 * Declares the home-screen fetches; banners arrive as a plain list Observable without the
 * BaseResponse wrapper the game-box call uses.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.BannerEntity;
import com.sj4399.mcpetool.data.source.entities.GameBoxAdListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;

import rx.Observable;

public interface HomeService {

    Observable<List<BannerEntity>> getBanner();

    Observable<BaseResponse<GameBoxAdListEntity>> getGameBoxInfo();
}
