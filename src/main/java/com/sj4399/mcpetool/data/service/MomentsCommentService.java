/*
 * Declares the comment calls on moments: add, reply and delete each post a multipart form and
 * return a BaseResponse with an untyped body, while getCommentList pages through comments.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.MomentsCommentEntity;
import com.sj4399.mcpetool.data.source.entities.PagedListEntity2;

import okhttp3.MultipartBody;

import rx.Observable;

public interface MomentsCommentService {

    Observable<BaseResponse<Object>> addComment(MultipartBody body);

    Observable<BaseResponse<Object>> replyComment(MultipartBody body);

    Observable<BaseResponse<Object>> deleteComment(MultipartBody body);

    /**
     * Comments are selected by type and id together, one page at a time.
     */
    Observable<BaseResponse<PagedListEntity2<MomentsCommentEntity>>> getCommentList(String type, String id, int page);
}

