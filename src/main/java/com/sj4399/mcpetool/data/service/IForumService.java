package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.forum.ForumResponse;
import com.sj4399.mcpetool.data.source.entities.forum.MessageCount;
import com.sj4399.mcpetool.data.source.entities.forum.Notice;
import com.sj4399.mcpetool.data.source.entities.forum.SmileyConfig;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetail;
import com.sj4399.mcpetool.data.source.entities.forum.ThreadList;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * Forum calls return ForumResponse, not the BaseResponse used by the other services, so their
 * results need separate handling. Paging is inconsistent: getUserTopic takes an int page, while
 * getTopicList and getTopicDetail take page as a String. Write operations take the user token
 * explicitly instead of reading stored state. setNoticeRead uses action 1 to read and 2 to delete,
 * alongside a separate delNotice. refreshUserCookie returns a raw String with no wrapper.
 */
public interface IForumService {
    /**
     * 获取话题列表
     *
     * @param kindId    话题分类id
     * @param page      当前页码
     */
    Observable<ForumResponse<ThreadList>> getTopicList(String kindId, String sortLimit, String page);

    /**
     * 获取用户话题列表
     *
     * @param userId 用户id
     * @param page   当前页码
     */
    Observable<ForumResponse<ThreadList>> getUserTopic(String userId, int page);

    /**
     * 获取话题详情
     *
     * @param topicId 话题id
     * @param userId  用户id
     * @param hot     1-最热 0-最新
     * @param page    当前页码
     */
    Observable<ForumResponse<TopicDetail>> getTopicDetail(String topicId, String userId,
                                                          String hot, String page);

    /**
     * 获取分类列表
     *
     * @param uid    用户id
     */
    Observable<ForumResponse<TagEntity>> getKindList(String uid);

    /**
     * 删除话题
     *
     * @param bbsid  话题id
     * @param token  用户令牌
     */
    Observable<ForumResponse<Object>> doDeleteTopic(String bbsid, String token);

    /**
     * 点赞话题
     *
     * @param bbsid  话题id
     * @param token  用户令牌
     */
    Observable<ForumResponse<Object>> doTopicClick(String bbsid, String token);

    /**
     * 发表话题
     */
    Observable<ForumResponse<TopicDetailSub>> doPostTopic(MultipartBody xml);

    /**
     * 更新话题
     */
    Observable<ForumResponse<Object>> doTopicUpdate(MultipartBody xml);

    /**
     * 获取编辑话题
     *
     * @param bbsId  话题id
     * @param userId 用户id
     */
    Observable<ForumResponse<Object>> getTopicEdit(String bbsId, String userId);

    /**
     * 删除评论
     *
     * @param bbsId 话题id
     * @param cmid  评论id
     * @param token 用户令牌
     */
    Observable<ForumResponse<Object>> doDeleteComment(String bbsId,
                                                      String cmid, String token);

    /**
     * 删除回复
     *
     * @param bbsId 话题id
     * @param crid  回复id
     * @param token 用户令牌
     */
    Observable<ForumResponse<Object>> doDeleteReply(String bbsId, String crid, String token);

    /**
     * 发表评论
     *
     * @param bbsId   话题id
     * @param userId  用户id
     * @param comment 评论内容
     * @param token   用户令牌
     * @param file    评论图片
     */
    Observable<ForumResponse<Object>> doPostComment(String bbsId, String userId,
                                                    String comment, String token, String file);

    /**
     * 发表回复
     *
     * @param bbsId   话题id
     * @param cmid    评论id
     * @param reply   回复内容
     * @param token   用户令牌
     * @param bannner 图片链接
     */
    Observable<ForumResponse<Object>> doPostReply(String bbsId, String cmid, String reply,
                                                  String token, List<String> bannner);

    /**
     * 获取表情
     */
    Observable<ForumResponse<SmileyConfig>> getEmojiList();

    /**
     * 更新userCookie
     */
    Observable<String> refreshUserCookie(String userCookie, String userKey);

    /**
     * 设置昵称
     */
    Observable<ForumResponse<Object>> saveNick(String userkey);

    /**
     * 上传头像
     */
    Observable<ForumResponse<Object>> uploadAvatar(String userkey);

    /**
     * 获取话题通知列表
     */
    Observable<ForumResponse<Map<String, Notice>>> getNoticeListByType(String type, String uid);

    /**
     * 批量重置消息已读
     *
     * @param type 消息类型
     */
    Observable<ForumResponse<Object>> resetNoticeCounter(String type);

    /**
     * 消息标记已读
     *
     * @param nid    消息id
     * @param action action=1,读消息 action=2 删除消息
     */
    Observable<ForumResponse<Object>> setNoticeRead(String nid, String action);

    /**
     * 删除消息
     */
    Observable<ForumResponse<Object>> delNotice(String nid);

    /**
     * 获取用户组
     *
     * @param uid   用户id
     */
    Observable<ForumResponse<Object>> getGroupList(String uid, String token);

    /**
     * 获取消息箱数量
     */
    Observable<ForumResponse<MessageCount>> getNoticeBBS();
}
