/*
 * Declares the texture-pack requests: paged home data, category lists, the categories, a pack's
 * detail and recommendations, the paged paid list, and the download URL of a pack.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureHomeEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayListEntity;
import com.sj4399.mcpetool.data.source.entities.UnlockedDownloadUrlEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

import rx.Observable;

public interface TextureService {

    Observable<BaseResponse<TextureHomeEntity>> getHomeData(int page);

    /**
     * As with skins, category lists page by a string fetch offset and a page size. The parameter
     * named id is a ResourceCategoryEnum, not an id string.
     */
    Observable<BaseResponse<TextureListEntity>> getClassifyList(ResourceCategoryEnum id, String fetchOffset, int pageSize);

    Observable<BaseResponse<CategoryListEntity>> getCategories();

    Observable<BaseResponse<TextureEntity>> getDetail(String id);

    Observable<BaseResponse<TextureListEntity>> getRecommendList(String id);

    Observable<BaseResponse<TexturePayListEntity>> getPayList(int page);

    Observable<BaseResponse<UnlockedDownloadUrlEntity>> getDownloadUrl(String id);
}

