/*
 * Forwards news queries to a NewsApi proxy from ApiFactory: a home list with no arguments, a paged
 * list filtered by an int appType, and a single item looked up by id.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.NewsService;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.NewsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;
import com.sj4399.mcpetool.data.source.entities.NewsListEntity;
import com.sj4399.mcpetool.data.source.remote.api.NewsApi;

import rx.Observable;

public class NewsServiceImpl implements NewsService {
    private NewsApi newsApi = ApiFactory.createPlainService(NewsApi.class);

    @Override
    public Observable<BaseResponse<NewsHomeEntity>> loadNewsHomeList() {
        return newsApi.getNewsHomeList();
    }

    @Override
    public Observable<BaseResponse<NewsListEntity>> loadNewsList(int appType, int page) {
        return newsApi.getNewsList(appType, page);
    }

    @Override
    public Observable<BaseResponse<NewsItemEntity>> getNewsDetail(int newsId, String devId) {
        // devId is passed through as given alongside newsId; this class neither fills it in nor
        // checks it.
        return newsApi.getNewsDetail(newsId, devId);
    }
}
