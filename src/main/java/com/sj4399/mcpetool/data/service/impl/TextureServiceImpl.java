/*
 * Implements TextureService as direct delegation to a TextureApi created by
 * ApiFactory.createPlainService. It covers home data, category listings, details, recommendations,
 * the paid list and unlocking download URLs. Each call returns the API's Observable unchanged,
 * with no caching or threading added here.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.TextureService;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureHomeEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayListEntity;
import com.sj4399.mcpetool.data.source.entities.UnlockedDownloadUrlEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;
import com.sj4399.mcpetool.data.source.remote.api.TextureApi;

import rx.Observable;

public class TextureServiceImpl implements TextureService {
    TextureApi api = ApiFactory.createPlainService(TextureApi.class);

    @Override
    public Observable<BaseResponse<TextureHomeEntity>> getHomeData(int page) {
        return api.getHomeData(page);
    }

    @Override
    public Observable<BaseResponse<TextureListEntity>> getClassifyList(ResourceCategoryEnum id, String fetchOffset, int pageSize) {
        // The category enum is reduced to its type value, so a null id throws before any request
        // is made.
        return api.getClassifyList(id.getType(), fetchOffset, pageSize);
    }

    @Override
    public Observable<BaseResponse<CategoryListEntity>> getCategories() {
        return api.getCategories();
    }

    @Override
    public Observable<BaseResponse<TextureEntity>> getDetail(String id) {
        return api.getDetail(id);
    }

    @Override
    public Observable<BaseResponse<TextureListEntity>> getRecommendList(String id) {
        return api.getRecommendList(id);
    }

    @Override
    public Observable<BaseResponse<TexturePayListEntity>> getPayList(int page) {
        return api.getTexturePayList(page);
    }

    @Override
    public Observable<BaseResponse<UnlockedDownloadUrlEntity>> getDownloadUrl(String id) {
        // Two constants are added to every request: "2.4.4", and "8", the same code
        // SubmissionServiceImpl uses for textures.
        return api.getDownloadUrl("2.4.4", "8", id);
    }
}
