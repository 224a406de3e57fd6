/*
 * Home screen service: it fetches the banner list for the app's channel and unwraps it to a plain
 * list, and it fetches game box ad info unchanged.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.HomeService;
import com.sj4399.mcpetool.app.util.ChannelUtil;
import com.sj4399.mcpetool.data.source.entities.BannerEntity;
import com.sj4399.mcpetool.data.source.entities.BannerListEntity;
import com.sj4399.mcpetool.data.source.entities.GameBoxAdListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.remote.api.HomeApi;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class HomeServiceImpl implements HomeService {

    HomeApi api = ApiFactory.createService(HomeApi.class);

    @Override
    public Observable<List<BannerEntity>> getBanner() {
        Observable<BaseResponse<BannerListEntity>> bannerList = api.getBanner(ChannelUtil.getChannel());
        // The mapping reads only getData(), so other fields of the response wrapper are dropped.
        return bannerList.map(new Func1<BaseResponse<BannerListEntity>, List<BannerEntity>>() {
            @Override
            public List<BannerEntity> call(BaseResponse<BannerListEntity> bannerListEntityBaseResponse) {
                BannerListEntity bannerListEntity = bannerListEntityBaseResponse.getData();
                if (bannerListEntity != null) {
                    return bannerListEntity.getBanners();
                }
                // When the response has no data, the stream emits null rather than an empty list,
                // so subscribers must handle a null banner list.
                return null;
            }
        });
    }

    @Override
    public Observable<BaseResponse<GameBoxAdListEntity>> getGameBoxInfo() {
        return api.getGameBoxInfo(ChannelUtil.getChannel());
    }
}
