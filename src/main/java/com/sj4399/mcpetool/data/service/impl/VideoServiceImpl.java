/*
 * Implements VideoService by forwarding each call to VideoApi under a different method name.
 * Arguments pass through unchanged, with two exceptions: the home request drops page, and the
 * category request turns the enum into its type value.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.VideoService;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoCollectDetailEntity;
import com.sj4399.mcpetool.data.source.entities.VideoCollectionListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoHomeEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;
import com.sj4399.mcpetool.data.source.remote.api.VideoApi;

import rx.Observable;

/**
 * Pass-through to VideoApi, in the manner of MapServiceImpl.
 */
public class VideoServiceImpl implements VideoService {
    /**
     * Package-private rather than private, so other classes in this package can read or replace
     * it.
     */
    VideoApi api = ApiFactory.createPlainService(VideoApi.class);

    @Override
    public Observable<BaseResponse<VideoHomeEntity>> loadVideoList(int page) {
        // page is ignored, so every value gives the same home request.
        return api.getVideoHome();
    }

    @Override
    public Observable<BaseResponse<VideoEntity>> loadVideoDetail(String videoId) {
        return api.getVideoDetail(videoId);
    }

    @Override
    public Observable<BaseResponse<VideoListEntity>> getVideoRelatedList(String videoId) {
        return api.getVideoRelatedList(videoId);
    }

    @Override
    public Observable<BaseResponse<CategoryListEntity>> loadVideoCategory() {
        return api.getVideoCategories();
    }

    @Override
    public Observable<BaseResponse<VideoListEntity>> loadVideoByCategory(ResourceCategoryEnum categoryEnum, String id, int page) {
        // getType is called on categoryEnum, so it must not be null. Its type value is sent
        // together with id and page.
        return api.getCategoryVideoByType(categoryEnum.getType(), id, page);
    }

    @Override
    public Observable<BaseResponse<VideoCollectionListEntity>> loadVideoCollections(int page) {
        // Collections are paged by page number alone.
        return api.getVideoCollectios(page);
    }

    @Override
    public Observable<BaseResponse<VideoCollectDetailEntity>> getVideoCollectionsDetail(String collectionId) {
        return api.getVideoCollectionsDetail(collectionId);
    }
}
