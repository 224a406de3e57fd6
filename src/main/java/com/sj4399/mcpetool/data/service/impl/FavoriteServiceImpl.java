/*
 * Wraps FavoriteApi for favorites. It can read every favorite of a string type, list favorites of
 * one resource kind a page at a time, and set a favorite from a multipart body. The typed list
 * getters pass a fixed kind code along with the caller's page.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.FavoriteService;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.remote.api.FavoriteApi;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * 收藏. The list type codes are those of the other services: 1 map, 2 skin, 3 js plugin, 4 video,
 * 8 texture.
 */
public class FavoriteServiceImpl implements FavoriteService {
    private FavoriteApi api = ApiFactory.createPlainService(FavoriteApi.class);

    @Override
    public Observable<BaseResponse<Object>> getAllFavorite(String type) {
        // The type is a string here, while the typed getters below send int codes.
        return api.getAllFavorite(type);
    }

    @Override
    public Observable<BaseResponse<MapListEntity>> getFavoritesMap(int page) {
        // For example, getFavoritesMap(2) asks for page 2 of kind code 1.
        return api.getFavoriteMap(1, page);
    }

    @Override
    public Observable<BaseResponse<VideoListEntity>> getFavoriteVideo(int page) {
        return api.getFavoriteVideo(4, page);
    }

    @Override
    public Observable<BaseResponse<SkinListEntity>> getFavoritesSkin(int page) {
        return api.getFavoriteSkin(2, page);
    }

    @Override
    public Observable<BaseResponse<JsListEntity>> getFavoritesJs(int page) {
        return api.getFavoriteJS(3, page);
    }

    /**
     * The caller builds the multipart body. The reply carries a ResourceEntity rather than a list.
     */
    @Override
    public Observable<BaseResponse<ResourceEntity>> setFavorite(MultipartBody requestBody) {
        return api.setFavorite(requestBody);
    }

    @Override
    public Observable<BaseResponse<TextureListEntity>> getFavoriteTexture(int page) {
        // Textures use code 8, so the kind codes are not consecutive.
        return api.getFavoriteTexture(8, page);
    }
}
