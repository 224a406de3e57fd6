/*
 * Declares forum requests under fapi/: thread lists and details, posting, editing and deleting
 * threads, comments and replies, emoji and tag data, nickname, avatar and cookie refresh, and
 * notice counts and lists. Most calls send a string map as url-encoded form fields. Some send a
 * prebuilt RequestBody, and three GET calls send their map as query parameters. Every reply is
 * wrapped in ForumResponse except refreshUserCookie, which returns the raw body as a String.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.forum.ForumResponse;
import com.sj4399.mcpetool.data.source.entities.forum.MessageCount;
import com.sj4399.mcpetool.data.source.entities.forum.Notice;
import com.sj4399.mcpetool.data.source.entities.forum.SmileyConfig;
import com.sj4399.mcpetool.data.source.entities.forum.ThreadList;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetail;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Form-map calls send each entry as a field, and query-map calls append each entry to the URL.
 * Retrofit rejects a null key or value in these maps with an exception, so null entries must be
 * removed before calling. Four calls take a RequestBody: post-thread, post-threadUpdate,
 * post-reply and avatar-upload. For these the caller chooses the content type and encoding.
 * Editing a thread uses two separate endpoints: post-threadEdit takes form fields, while
 * post-threadUpdate takes a body. getNoticeListByType decodes its data as a map from string keys
 * to Notice objects rather than as a list.
 */
public interface ForumApi {

    //帖子列表
    @FormUrlEncoded
    @POST("fapi/threadList")
    Observable<ForumResponse<ThreadList>> getTopicList(@FieldMap Map<String, String> params);

    //帖子详情
    @FormUrlEncoded
    @POST("fapi/thread-detail")
    Observable<ForumResponse<TopicDetail>> getTopicDetail(@FieldMap Map<String, String> params);

    //发布帖子
    @POST("fapi/post-thread")
    Observable<ForumResponse<TopicDetailSub>> doPostTopic(@Body RequestBody body);

    //编辑帖子
    @POST("fapi/post-threadUpdate")
    Observable<ForumResponse<Object>> doTopicUpdate(@Body RequestBody body);

    //表情包
    @GET("fapi/emoji-index")
    Observable<ForumResponse<SmileyConfig>> getEmojiList();

    //查询帖子类型
    @FormUrlEncoded
    @POST("fapi/mtag-kinds")
    Observable<ForumResponse<TagEntity>>
    getKindList(@FieldMap Map<String, String> params);

    //发布帖子编辑
    @FormUrlEncoded
    @POST("fapi/post-threadEdit")
    Observable<ForumResponse<Object>> getTopicEdit(@FieldMap Map<String, String> params);

    //帖子点击
    @FormUrlEncoded
    @POST("fapi/thread-click")
    Observable<ForumResponse<Object>> doTopicClick(@FieldMap Map<String, String> params);

    //发布评论
    @FormUrlEncoded
    @POST("fapi/post-comment")
    Observable<ForumResponse<Object>> doPostComment(@FieldMap Map<String, String> params);

    //发布回复
    @POST("fapi/post-reply")
    Observable<ForumResponse<Object>> doPostReply(@Body RequestBody body);

    //我的消息帖子
    @FormUrlEncoded
    @POST("fapi/userBbs-thread")
    Observable<ForumResponse<ThreadList>> getUserTopic(@FieldMap Map<String, String> params);

    //保存昵称
    @FormUrlEncoded
    @POST("fapi/user-saveNick")
    Observable<ForumResponse<Object>> saveNick(@FieldMap Map<String, String> params);

    //刷新
    @FormUrlEncoded
    @POST("fapi/user-refreshCookie")
    Observable<String> refreshUserCookie(@FieldMap Map<String, String> params);

    //上传
    @POST("fapi/avatar-upload")
    Observable<ForumResponse<Object>> uploadAvatar(@Body RequestBody body);

    //消息数目
    @GET("fapi/notice-bbs")
    Observable<ForumResponse<MessageCount>> getNoticeBBS(@QueryMap Map<String, String> params);

    //消息重置
    @FormUrlEncoded
    @POST("fapi/notice-resetCounter")
    Observable<ForumResponse<Object>> resetNoticeCounter(@FieldMap Map<String, String> params);

    //删帖
    @FormUrlEncoded
    @POST("fapi/delete-thread")
    Observable<ForumResponse<Object>> doDeleteTopic(@FieldMap Map<String, String> params);

    //删评论
    @FormUrlEncoded
    @POST("fapi/delete-comment")
    Observable<ForumResponse<Object>> doDeleteComment(@FieldMap Map<String, String> params);

    //删回复
    @FormUrlEncoded
    @POST("fapi/delete-reply")
    Observable<ForumResponse<Object>> doDeleteReply(@FieldMap Map<String, String> params);


    //组分组
    @GET("fapi/mtag-list")
    Observable<ForumResponse<Object>> getGroupList(@QueryMap Map<String, String> params);

    //消息详情
    @GET("fapi/notice-listByType")
    Observable<ForumResponse<Map<String, Notice>>> getNoticeListByType(@QueryMap Map<String, String> params);

    //设置消息已读
    @FormUrlEncoded
    @POST("fapi/notice-setRead")
    Observable<ForumResponse<Object>> setNoticeRead(@FieldMap Map<String, String> params);

    //消息删除
    @FormUrlEncoded
    @POST("fapi/notice-del")
    Observable<ForumResponse<Object>> delNotice(@FieldMap Map<String, String> params);


}
