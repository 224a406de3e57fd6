/*
 * Comment calls return entity Observables directly, with no BaseResponse wrapper; replies are
 * addressed by item id plus a floor string.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;
import com.sj4399.mcpetool.data.source.entities.comment.CommentResultEntity;

import rx.Observable;

/**
 * 描述:评论的Service
 */
public interface ICommentService {
    Observable<CommentListEntity> getCommentList(String id, int type);

    Observable<CommentResultEntity> addComment(String id, String content);

    Observable<CommentResultEntity> replyComment(String id, String floor, String content);
}
