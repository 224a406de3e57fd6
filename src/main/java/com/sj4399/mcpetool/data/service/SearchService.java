/*
 * Declares the search requests: one per resource kind, plus hot words, hot users, related users
 * and the game versions that resource search supports. Map, JS and texture searches take a sort
 * key besides the keyword and page. Skin, video and user searches take only the keyword and page.
 * News search adds an int code before the keyword.
 */
package com.sj4399.mcpetool.data.service;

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

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface SearchService {

    Observable<BaseResponse<MapListEntity>> loadSearchMap(String keyword, String sort, int page);

    Observable<BaseResponse<SkinListEntity>> loadSearchSkin(String keyword, int page);

    Observable<BaseResponse<JsListEntity>> loadSearchJs(String keyword, String sort, int page);

    Observable<BaseResponse<TextureListEntity>> loadSearchTexture( String keyword, String sort, int page);

    Observable<BaseResponse<VideoListEntity>> loadSearchVideo(String keyword, int page);

    /**
     * Here the int code comes first, ahead of the keyword and page.
     */
    Observable<BaseResponse<NewsListEntity>> loadSearchNews(int code, String keyword, int page);

    Observable<BaseResponse<UserSearchListEntity>> loadSearchUser(String keyword, int page);

    /**
     * Hot words come back as a string list, and they are paged.
     */
    Observable<BaseResponse<StringListEntity>> getSearchHot(int page);

    Observable<BaseResponse<SearchHotListEntity>> getHotUserList();

    Observable<BaseResponse<SearchRelatedListEntity>> getRelatedUserList();

    /**
     * The payload maps each string key to a list of id/title entries rather than a single flat
     * list.
     */
    Observable<BaseResponse<Map<String, List<IdTitleEntity>>>> getSupportedResSearchVersions();
}

