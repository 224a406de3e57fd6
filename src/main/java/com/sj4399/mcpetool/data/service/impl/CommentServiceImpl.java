package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.ICommentService;
import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;
import com.sj4399.mcpetool.data.source.entities.comment.CommentResultEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.remote.api.CommentApi;
import com.sj4399.mcpetool.events.ParamsEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 评论: the comment server is its own host. id is the comment thread (fid) of the resource or
 * article; the pages of a thread lie in the thread's directory. A comment or reply the server took
 * is posted on the main thread as a ParamsEvent with its fields, which the open comment lists add.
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
        UserInfoEntitiy user = LoginSdkManager.getInstance().getUserInfo();
        params.put("fid", id);
        params.put("uid", user.getUserId());
        params.put("username", user.getUserName());
        params.put("comment", content);
        return postWhenTaken(api.addCommentApi(params), params);
    }

    @Override
    public Observable<CommentResultEntity> replyComment(String id, String floor, String content) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("fid", id);
        params.put("cid", floor);
        params.put("reply", content);
        return postWhenTaken(api.replyCommnetApi(params), params);
    }

    private Observable<CommentResultEntity> postWhenTaken(Observable<CommentResultEntity> request, final Map<String, String> params) {
        return request.observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<CommentResultEntity>() {
            @Override
            public void call(CommentResultEntity result) {
                if ("success".equals(result.getStatus())) {
                    RxBus.getInstance().post(new ParamsEvent().setParams(params));
                }
            }
        });
    }
}
