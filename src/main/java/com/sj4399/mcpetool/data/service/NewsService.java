/*
 * Declares the news requests. They cover the home list, a paged list filtered by an int app type,
 * and one article's detail, which is found by its int id together with a device id string.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.NewsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;
import com.sj4399.mcpetool.data.source.entities.NewsListEntity;

import rx.Observable;

public interface NewsService {

    Observable<BaseResponse<NewsHomeEntity>> loadNewsHomeList();

    Observable<BaseResponse<NewsListEntity>> loadNewsList(int appType, int page);

    Observable<BaseResponse<NewsItemEntity>> getNewsDetail(int newsId, String devId);
}

