package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.ICommentService;
import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;
import com.sj4399.mcpetool.data.source.entities.comment.CommentResultEntity;
import com.sj4399.mcpetool.data.source.remote.api.CommentApi;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

/**
 * 评论: the comment server is its own host. id is the comment thread (fid) of the resource or
 * article; the pages of a thread lie in the thread's directory.
 */
public class CommentServiceImpl implements ICommentService {
    private CommentApi api = ApiFactory.createPlainServiceForUrl(CommentApi.class, "http://comment.api.example/", "utf-8");

    @Override
    public Observable<CommentListEntity> getCommentList(String id, int type) {
        return api.getCommentList(Long.parseLong(id), id, type);
    }

    @Override
    public Observable<CommentResultEntity> addComment(String id, String content) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("fid", id);
        params.put("content", content);
        return api.addCommentApi(params);
    }

    @Override
    public Observable<CommentResultEntity> replyComment(String id, String floor, String content) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("fid", id);
        params.put("floor", floor);
        params.put("content", content);
        return api.replyCommnetApi(params);
    }
}
