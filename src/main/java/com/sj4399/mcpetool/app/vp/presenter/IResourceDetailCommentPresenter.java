/*
 * Declares adding a comment by id and replying to a comment with a reply id.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface IResourceDetailCommentPresenter extends IPresenter {


    void addComment(String id, String msg);


    void replyComment(String comment_id, String reply_id, String msg);
}
