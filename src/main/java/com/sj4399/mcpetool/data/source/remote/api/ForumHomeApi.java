package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.ForumHomeEnity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Describe: 论坛首页Api
 */
public interface ForumHomeApi {

    /**
     * 获取论坛首页列表信息.
     */
    @GET("setting/bbs/newHome/p/{page}")Observable<BaseResponse<ForumHomeEnity>> getForumHome(@Path("page") int page);
}
