/*
 * Declares the map calls used by the map screens: the home feed, lists by category and rank,
 * categories, collections and their details, a map's detail and recommendations, paid maps and a
 * map's unlocked download URL. Each call returns an rx Observable that emits one BaseResponse
 * around the entity type of that call.
 */
package com.sj4399.mcpetool.data.service;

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

import rx.Observable;

public interface MapService {

    Observable<BaseResponse<MapHomeEntity>> loadMapHome(int page);

    /**
     * Lists maps in one category, ordered by the sort string and paged by page.
     */
    Observable<BaseResponse<MapListEntity>> loadMapsByCategory(ResourceCategoryEnum categoryEnum, String sort, int page);

    Observable<BaseResponse<CategoryListEntity>> loadMapCategories();

    Observable<BaseResponse<MapCollectionsListEntity>> loadMapCollections(int page);

    /**
     * Loads one collection by its id.
     */
    Observable<BaseResponse<MapCollectDetailEntity>> loadMapCollectionsDetail(String mapCollectionId);

    Observable<BaseResponse<MapEntity>> loadMapDetail(String mapId);

    Observable<BaseResponse<MapListEntity>> loadMapRankList(int page);

    /**
     * Returns a map list related to the given map id.
     */
    Observable<BaseResponse<MapListEntity>> getRecommendList(String mapId);

    Observable<BaseResponse<MapPayListEntity>> loadPayMapList(int page);

    /**
     * Asks for the download URL of a map by id, wrapped in UnlockedDownloadUrlEntity.
     */
    Observable<BaseResponse<UnlockedDownloadUrlEntity>> getDownloadUrl(String mapId);
}

