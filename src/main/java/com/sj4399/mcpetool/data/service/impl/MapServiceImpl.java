/*
 * Adapts MapService onto a MapApi proxy from ApiFactory: each method forwards its arguments to one
 * MapApi call and returns that call's Observable of BaseResponse without adding operators. The
 * class holds no state beyond the proxy, so calls may be made in any order. Paging, sorting and
 * error handling are left to MapApi and to the subscriber.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.MapService;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.MapCollectDetailEntity;
import com.sj4399.mcpetool.data.source.entities.MapCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapHomeEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayListEntity;
import com.sj4399.mcpetool.data.source.entities.UnlockedDownloadUrlEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;
import com.sj4399.mcpetool.data.source.remote.api.MapApi;

import rx.Observable;

public class MapServiceImpl implements MapService {
    /**
     * Created once per MapServiceImpl instance and shared by every method below.
     */
    MapApi mapApi = ApiFactory.createPlainService(MapApi.class);

    @Override
    public Observable<BaseResponse<MapHomeEntity>> loadMapHome(int page) {
        return mapApi.getMapHome(page);
    }

    @Override
    public Observable<BaseResponse<MapListEntity>> loadMapsByCategory(ResourceCategoryEnum categoryEnum, String sort, int page) {
        // The enum's type value is passed, not the enum itself, so a null categoryEnum throws a
        // NullPointerException here before any request is built.
        return mapApi.getCategoryMapByType(
                categoryEnum.getType(),
                sort,
                page);
    }

    @Override
    public Observable<BaseResponse<CategoryListEntity>> loadMapCategories() {
        return mapApi.getMapCategories();
    }

    @Override
    public Observable<BaseResponse<MapCollectionsListEntity>> loadMapCollections(int page) {
        return mapApi.getMapCollectios(page);
    }

    @Override
    public Observable<BaseResponse<MapCollectDetailEntity>> loadMapCollectionsDetail(String mapCollectionId) {
        return mapApi.getMapCollectionsDetail(mapCollectionId);
    }

    @Override
    public Observable<BaseResponse<MapEntity>> loadMapDetail(String mapId) {
        return mapApi.getMapDetail(mapId);
    }

    @Override
    public Observable<BaseResponse<MapListEntity>> loadMapRankList(int page) {
        return mapApi.getMapRankList(page);
    }

    @Override
    public Observable<BaseResponse<MapListEntity>> getRecommendList(String mapId) {
        return mapApi.getRecommendList(mapId);
    }

    @Override
    public Observable<BaseResponse<MapPayListEntity>> loadPayMapList(int page) {
        return mapApi.getMapPayList(page);
    }

    @Override
    public Observable<BaseResponse<UnlockedDownloadUrlEntity>> getDownloadUrl(String mapId) {
        // Only the map id varies between calls; the first two arguments are fixed literals sent
        // unchanged with every download-URL request.
        return mapApi.getDownloadUrl("2.4.4","1",mapId);
    }
}
