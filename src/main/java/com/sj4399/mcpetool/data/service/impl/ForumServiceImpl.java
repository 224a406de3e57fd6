/*
 * Implements the forum service by turning each call into a signed parameter map from ForumParams
 * and handing it to a Retrofit-style ForumApi proxy, then returning that call's Observable. Most
 * methods fill in the uid of the logged-in user themselves, falling back to "0" when no user is
 * known. The reply and avatar calls first build a multipart body through a deferred Observable and
 * flatMap it into the upload request, so image work and the network call both run only when
 * subscribed.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.IForumService;
import com.sj4399.mcpetool.data.source.entities.forum.ForumResponse;
import com.sj4399.mcpetool.data.source.entities.forum.MessageCount;
import com.sj4399.mcpetool.data.source.entities.forum.Notice;
import com.sj4399.mcpetool.data.source.entities.forum.SmileyConfig;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;
import com.sj4399.mcpetool.data.source.entities.forum.ThreadList;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetail;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;
import com.sj4399.mcpetool.data.source.remote.api.ForumApi;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import rx.Observable;
import rx.functions.Func1;

public class ForumServiceImpl implements IForumService {

    /**
     * Created once per service instance through ApiFactory; every method below shares it.
     */
    private ForumApi api = ApiFactory.createMyService(ForumApi.class);

    /**
     * Returns "0" when the application instance is null or the login SDK has no user info;
     * otherwise it returns that user's id. It is read again on each call, so a login change
     * applies to the next request.
     */
    private String getCurrentUserId() {
        String userId = "0";
        if (McpeApplication.getInstance() != null
                && LoginSdkManager.getInstance().getUserInfo() != null) {
            userId = LoginSdkManager.getInstance().getUserInfo().getUserId();
        }
        return userId;
    }

    @Override
    public Observable<String> refreshUserCookie(String uid, String accessToken) {
        // The uid comes from the caller here rather than from getCurrentUserId.
        return api.refreshUserCookie(ForumParams.buildRefreshCookieParams(uid, accessToken));
    }

    @Override
    public Observable<ForumResponse<Object>> getGroupList(String page, String limit) {
        return api.getGroupList(ForumParams.buildGroupListParams(page, limit));
    }

    @Override
    public Observable<ForumResponse<TagEntity>> getKindList(String tagId) {
        return api.getKindList(ForumParams.buildKindListParams(getCurrentUserId(), tagId));
    }

    @Override
    public Observable<ForumResponse<ThreadList>> getTopicList(String tagId, String page, String kindId) {
        return api.getTopicList(ForumParams.buildTopicListParams(getCurrentUserId(), tagId, page, kindId));
    }

    @Override
    public Observable<ForumResponse<TopicDetail>> getTopicDetail(String tagId, String tid, String page, String onlyHost) {
        return api.getTopicDetail(ForumParams.buildTopicDetailParams(getCurrentUserId(), tagId, tid, page, onlyHost));
    }

    @Override
    public Observable<ForumResponse<Object>> doTopicClick(String tagId, String tid) {
        // The click kind is fixed to "14" for every call made through this service.
        return api.doTopicClick(ForumParams.buildTopicClickParams(getCurrentUserId(), tagId, tid, "14"));
    }

    @Override
    public Observable<ForumResponse<TopicDetailSub>> doPostTopic(MultipartBody body) {
        // The caller supplies a finished multipart body, which is passed on unsigned and
        // unchanged.
        return api.doPostTopic(body);
    }

    @Override
    public Observable<ForumResponse<Object>> getTopicEdit(String tagId, String tid) {
        return api.getTopicEdit(ForumParams.buildTopicEditParams(getCurrentUserId(), tagId, tid));
    }

    @Override
    public Observable<ForumResponse<Object>> doTopicUpdate(MultipartBody body) {
        return api.doTopicUpdate(body);
    }

    @Override
    public Observable<ForumResponse<Object>> doDeleteTopic(String tagId, String tid) {
        return api.doDeleteTopic(ForumParams.buildDeleteTopicParams(getCurrentUserId(), tagId, tid));
    }

    @Override
    public Observable<ForumResponse<ThreadList>> getUserTopic(String ouid, int page) {
        return api.getUserTopic(ForumParams.buildUserTopicParams(getCurrentUserId(), ouid, page));
    }

    @Override
    public Observable<ForumResponse<Object>> doPostReply(String tagId, String tid, String pid, final String message,
            List<String> faces) {
        // faces is the list of image paths; the body is built and images are compressed only on
        // subscription, and a failure there ends the stream before doPostReply is called.
        return ForumParams.buildMultipartObservable(ForumParams.buildPostReplyParams(getCurrentUserId(),
                tagId, tid, pid, message), faces)
                .flatMap(new Func1<MultipartBody, Observable<ForumResponse<Object>>>() {
                    @Override
                    public Observable<ForumResponse<Object>> call(MultipartBody body) {
                        return api.doPostReply(body);
                    }
                });
    }

    @Override
    public Observable<ForumResponse<Object>> doPostComment(String tagId, String tid, String pid, String toUid,
            String content) {
        // This interface takes toUid before content, but the builder takes content before toUid,
        // so the arguments are reordered here.
        return api.doPostComment(ForumParams.buildPostCommentParams(getCurrentUserId(), tagId, tid, pid, content,
                toUid));
    }

    @Override
    public Observable<ForumResponse<Object>> doDeleteReply(String tagId, String tid, String pid) {
        return api.doDeleteReply(ForumParams.buildDeleteReplyParams(getCurrentUserId(), tagId, tid, pid));
    }

    @Override
    public Observable<ForumResponse<Object>> doDeleteComment(String tagId, String tid, String cmtId) {
        return api.doDeleteComment(ForumParams.buildDeleteCommentParams(getCurrentUserId(), tagId, tid, cmtId));
    }

    @Override
    public Observable<ForumResponse<SmileyConfig>> getEmojiList() {
        // The only call here that sends no parameters at all.
        return api.getEmojiList();
    }

    @Override
    public Observable<ForumResponse<MessageCount>> getNoticeBBS() {
        return api.getNoticeBBS(ForumParams.buildNoticeBbsParams(getCurrentUserId()));
    }

    @Override
    public Observable<ForumResponse<Map<String, Notice>>> getNoticeListByType(String sysType, String maxNid) {
        return api.getNoticeListByType(ForumParams.buildNoticeListParams(getCurrentUserId(), sysType, maxNid));
    }

    @Override
    public Observable<ForumResponse<Object>> resetNoticeCounter(String sysType) {
        return api.resetNoticeCounter(ForumParams.buildResetCounterParams(getCurrentUserId(), sysType));
    }

    @Override
    public Observable<ForumResponse<Object>> setNoticeRead(String sysType, String nids) {
        return api.setNoticeRead(ForumParams.buildSetReadParams(getCurrentUserId(), sysType, nids));
    }

    @Override
    public Observable<ForumResponse<Object>> delNotice(String ids) {
        return api.delNotice(ForumParams.buildDelNoticeParams(getCurrentUserId(), ids));
    }

    @Override
    public Observable<ForumResponse<Object>> saveNick(String nick) {
        return api.saveNick(ForumParams.buildSaveNickParams(getCurrentUserId(), nick));
    }

    @Override
    public Observable<ForumResponse<Object>> uploadAvatar(String avatarPath) {
        // The current uid is read now, when the Observable is created, not at subscription; an
        // image read error reaches the subscriber as onError without any upload.
        return ForumParams.buildAvatarUploadObservable(getCurrentUserId(), avatarPath)
                .flatMap(new Func1<MultipartBody, Observable<ForumResponse<Object>>>() {
                    @Override
                    public Observable<ForumResponse<Object>> call(MultipartBody body) {
                        return api.uploadAvatar(body);
                    }
                });
    }

}
