package com.sj4399.mcpetool.app.vp.presenter;

import java.util.List;

/**
 * postReply takes image URLs directly and getImageUrls returns a List of String. Comment, reply
 * and topic deletions are separate calls.
 */
public interface ITopicDetailsPresenter extends IListPresenter {
    /**
     * 点赞操作
     */
    void clickLike();

    /**
     * 发送评论
     *
     * @param content
     */
    void postComment(String content);

    /**
     * 发送回复
     *
     * @param content
     */
    void postReply(String content, List<String> imageUrls);

    /**
     * 设置回复时评论内容及相关属性
     *
     * @param cmtId
     * @param nickname
     */
    void setPostCommentData(String cmtId, String nickname);

    /**
     * 删除评论
     *
     * @param cmtId
     */
    void delComment(String cmtId);

    /**
     * 删除帖子
     */
    void delTopic();

    /**
     * 刷新数据
     */
    void reloadData();

    /**
     * 设置只看楼主
     *
     * @param host
     */
    void setOnlyHost(boolean host);

    /**
     * 删除回复
     *
     * @param id
     */
    void delReply(String id);

    List<String> getImageUrls();
}
