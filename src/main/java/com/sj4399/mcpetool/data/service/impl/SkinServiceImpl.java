/*
 * Implements SkinService as a thin pass-through to a SkinApi, created once per instance by
 * ApiFactory.createPlainService when the field is initialised. Each method hands its arguments to
 * one API call and returns the resulting Observable untouched, adding no caching, threading or
 * error handling. The only conversion is turning a ResourceCategoryEnum into its type value.
 * Paging differs by call: the home and collection lists take an int offset or page index, while
 * category listings take a string fetch offset with a page size.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.SkinService;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinColletionDetailEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinHomeEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;
import com.sj4399.mcpetool.data.source.remote.api.SkinApi;

import rx.Observable;

public class SkinServiceImpl implements SkinService {
    SkinApi api = ApiFactory.createPlainService(SkinApi.class);

    @Override
    public Observable<BaseResponse<SkinHomeEntity>> loadSkinHome(int offset) {
        return api.getSkinHome(offset);
    }

    @Override
    public Observable<BaseResponse<SkinListEntity>> loadSkinsByCategory(ResourceCategoryEnum type, String fetchOffset, int pageSize) {
        // type must be non-null, because getType is called on it before the request is built.
        return api.getCategorySkinByType(type.getType(), fetchOffset, pageSize);
    }

    @Override
    public Observable<BaseResponse<CategoryListEntity>> loadSkinCategories() {
        return api.getSkinCategories();
    }

    @Override
    public Observable<BaseResponse<SkinEntity>> loadSkinDetail(String id) {
        return api.getSkinDetail(id);
    }

    @Override
    public Observable<BaseResponse<SkinCollectionsListEntity>> loadSkinCollectionList(int pageIndex) {
        return api.getSkinCollectios(pageIndex);
    }

    @Override
    public Observable<BaseResponse<SkinColletionDetailEntity>> loadSkinCollectionDetail(String id) {
        return api.getSkinCollectionsDetail(id);
    }

    @Override
    public Observable<BaseResponse<SkinListEntity>> loadSkinRankList(int page) {
        return api.getSkinRankList(page);
    }

    @Override
    public Observable<BaseResponse<SkinListEntity>> getRecommendList(String id) {
        return api.getRecommendList(id);
    }
}
