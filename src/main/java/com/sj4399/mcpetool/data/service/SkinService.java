/*
 * Declares the skin requests: the home feed, lists by category, the category list, a skin's
 * detail, collections and their detail, the paged rank list, and recommendations for a skin id.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinColletionDetailEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinHomeEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

import rx.Observable;

public interface SkinService {

    /**
     * The home feed takes an int offset, not a string fetch offset.
     */
    Observable<BaseResponse<SkinHomeEntity>> loadSkinHome(int offset);

    /**
     * Category lists page by a string fetch offset plus a page size rather than by a page number.
     * The category is passed as a ResourceCategoryEnum.
     */
    Observable<BaseResponse<SkinListEntity>> loadSkinsByCategory(ResourceCategoryEnum type, String fetchOffset, int pageSize);

    Observable<BaseResponse<CategoryListEntity>> loadSkinCategories();

    Observable<BaseResponse<SkinEntity>> loadSkinDetail(String id);

    Observable<BaseResponse<SkinCollectionsListEntity>> loadSkinCollectionList(int pageIndex);

    Observable<BaseResponse<SkinColletionDetailEntity>> loadSkinCollectionDetail(String id);

    Observable<BaseResponse<SkinListEntity>> loadSkinRankList(int page);

    Observable<BaseResponse<SkinListEntity>> getRecommendList(String id);
}

