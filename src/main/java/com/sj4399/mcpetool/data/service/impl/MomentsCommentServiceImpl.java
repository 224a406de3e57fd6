/*
 * Forwards comment operations to a MomentsCommentApi proxy. Add, reply and delete take a
 * caller-built MultipartBody and pass it on untouched, while the list query passes type, id and
 * page.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.MomentsCommentService;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.MomentsCommentEntity;
import com.sj4399.mcpetool.data.source.entities.PagedListEntity2;
import com.sj4399.mcpetool.data.source.remote.api.MomentsCommentApi;

import okhttp3.MultipartBody;
import rx.Observable;

public class MomentsCommentServiceImpl implements MomentsCommentService {
    MomentsCommentApi momentsCommentApi = ApiFactory.createPlainService(MomentsCommentApi.class);

    @Override
    public Observable<BaseResponse<Object>> addComment(MultipartBody body) {
        return momentsCommentApi.addComment(body);
    }

    @Override
    public Observable<BaseResponse<Object>> replyComment(MultipartBody body) {
        return momentsCommentApi.replyComment(body);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteComment(MultipartBody body) {
        return momentsCommentApi.deleteComment(body);
    }

    @Override
    public Observable<BaseResponse<PagedListEntity2<MomentsCommentEntity>>> getCommentList(String type, String id, int page) {
        return momentsCommentApi.getCommentList(type, id, page);
    }
}
