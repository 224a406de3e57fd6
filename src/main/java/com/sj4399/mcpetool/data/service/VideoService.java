/*
 * Declares the video requests: the home feed, a video's detail and related list, the categories,
 * lists by category or tag, and collections with their detail. Each returns an Rx Observable of
 * BaseResponse wrapping its entity.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoCollectDetailEntity;
import com.sj4399.mcpetool.data.source.entities.VideoCollectionListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoHomeEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

import rx.Observable;

/**
 * 描述:视频
 */
public interface VideoService {
    /**
     * 视频首页. The home has one page; page is not sent.
     */
    Observable<BaseResponse<VideoHomeEntity>> loadVideoList(int page);

    /**
     * The detail request and the related list below both key on the same video id string.
     */
    Observable<BaseResponse<VideoEntity>> loadVideoDetail(String videoId);

    Observable<BaseResponse<VideoListEntity>> getVideoRelatedList(String videoId);

    Observable<BaseResponse<CategoryListEntity>> loadVideoCategory();

    /**
     * 根据分类(或标签)获取列表
     */
    Observable<BaseResponse<VideoListEntity>> loadVideoByCategory(ResourceCategoryEnum categoryEnum, String id, int page);

    /**
     * Collections are paged by an int page number.
     */
    Observable<BaseResponse<VideoCollectionListEntity>> loadVideoCollections(int page);

    /**
     * A collection's detail is fetched by its id alone, with no paging.
     */
    Observable<BaseResponse<VideoCollectDetailEntity>> getVideoCollectionsDetail(String collectionId);
}
