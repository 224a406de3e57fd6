/*
 * Turns each SearchService call into a SearchApi request. The keyword is URL-encoded first and a
 * fixed leading int is passed for each resource kind, so one search API serves maps, skins, Js
 * entries, textures, videos and users; news searches take that code from the caller instead. The
 * hot-term, hot-user, related-user and supported-version queries take no keyword and pass straight
 * through.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.SearchService;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.IdTitleEntity;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.NewsListEntity;
import com.sj4399.mcpetool.data.source.entities.SearchHotListEntity;
import com.sj4399.mcpetool.data.source.entities.SearchRelatedListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.StringListEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.UserSearchListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.remote.api.SearchApi;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class SearchServiceImpl implements SearchService {
    SearchApi searchApi = ApiFactory.createPlainService(SearchApi.class);

    @Override
    public Observable<BaseResponse<MapListEntity>> loadSearchMap(String keyword, String sort, int page) {
        // URLEncoder.encode(String) uses the platform default charset and turns spaces into '+',
        // so the keyword "red stone" is sent as red+stone. A null keyword throws a
        // NullPointerException before any request is made.
        return searchApi.getSearchMap(1,
                URLEncoder.encode(keyword),
                sort,
                page);
    }

    @Override
    public Observable<BaseResponse<SkinListEntity>> loadSearchSkin(String keyword, int page) {
        // Skin and video searches take no sort argument; their fixed codes 2 and 4 sit in the same
        // leading position as the other searches' codes.
        return searchApi.getSearchSkin(2,
                URLEncoder.encode(keyword),
                page);
    }

    @Override
    public Observable<BaseResponse<JsListEntity>> loadSearchJs(String keyword, String sort, int page) {
        return searchApi.getSearchJs(3,
                URLEncoder.encode(keyword),
                sort,
                page);
    }

    @Override
    public Observable<BaseResponse<TextureListEntity>> loadSearchTexture(
            String keyword, String sort, int page) {
        return searchApi.getSearchTexture(8,
                URLEncoder.encode(keyword),
                sort,
                page);
    }

    @Override
    public Observable<BaseResponse<VideoListEntity>> loadSearchVideo(String keyword, int page) {
        return searchApi.getSearchVideo(4,
                URLEncoder.encode(keyword),
                page);
    }

    @Override
    public Observable<BaseResponse<NewsListEntity>> loadSearchNews(int code, String keyword, int page) {
        // Unlike the other keyword searches, the leading code comes from the caller, so this one
        // method serves whichever news code is passed.
        return searchApi.getSearchNews(
                code,
                URLEncoder.encode(keyword),
                page);
    }

    @Override
    public Observable<BaseResponse<UserSearchListEntity>> loadSearchUser(String keyword, int page) {
        return searchApi.getSearchUser(7,
                URLEncoder.encode(keyword),
                page);
    }

    @Override
    public Observable<BaseResponse<StringListEntity>> getSearchHot(int page) {
        // Only a page is sent, so no keyword encoding applies.
        return searchApi.getSearchHot(page);
    }

    @Override
    public Observable<BaseResponse<SearchHotListEntity>> getHotUserList() {
        return searchApi.getHotUser();
    }

    @Override
    public Observable<BaseResponse<SearchRelatedListEntity>> getRelatedUserList() {
        return searchApi.getRelatedUser();
    }

    @Override
    public Observable<BaseResponse<Map<String, List<IdTitleEntity>>>> getSupportedResSearchVersions() {
        return searchApi.getSupportedResSearchVersions();
    }
}
