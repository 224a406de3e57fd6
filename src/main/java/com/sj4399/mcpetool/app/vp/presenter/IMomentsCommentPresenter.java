package com.sj4399.mcpetool.app.vp.presenter;

/**
 * replyComment adds reply_transmit_id and reply_father_id to the addComment ids; all ids are
 * strings.
 */
public interface IMomentsCommentPresenter {
    /**
     * 评论
     *
     * @param moments_id
     * @param comment_id
     * @param content
     */
    void addComment(String moments_id, String comment_id, String reply_id, String content);

    /**
     * 回复操作
     *
     * @param moments_id
     * @param comment_id
     * @param reply_id
     * @param reply_transmit_id
     * @param content
     */
    void replyComment(String moments_id, String comment_id, String reply_id, String reply_transmit_id, String reply_father_id, String content);
}
