/*
 * Declares asynchronous favourites calls: paged reads of saved maps, videos, skins, scripts and
 * textures, plus one call that sets a favourite. Each result is an Observable of a BaseResponse.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * 描述:收藏模块
 */
public interface FavoriteService {
    /**
     * The payload is typed Object, so callers must cast or inspect whatever the implementation
     * produces for the given type string.
     */
    Observable<BaseResponse<Object>> getAllFavorite(String type);

    Observable<BaseResponse<MapListEntity>> getFavoritesMap(int page);

    Observable<BaseResponse<VideoListEntity>> getFavoriteVideo(int page);

    Observable<BaseResponse<SkinListEntity>> getFavoritesSkin(int page);

    Observable<BaseResponse<JsListEntity>> getFavoritesJs(int page);

    /**
     * Submits a caller-built multipart body and yields the affected resource as a ResourceEntity.
     */
    Observable<BaseResponse<ResourceEntity>> setFavorite(MultipartBody requestBody);

    Observable<BaseResponse<TextureListEntity>> getFavoriteTexture(int page);
}
