/*
 * Moment detail view over DisplayItem lists, with separate success and failure callbacks for
 * loading, deleting the post and deleting a comment.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

public interface IMomentsDetailFragmentView extends IShowListView<List<DisplayItem>> {
    /**
     * Has no parameter, unlike the list contract's error path, so no error detail reaches the
     * view.
     */
    void loadMomentsError();

    //删除帖子
    public void deleteMomentsSuccess();
    /**
     * Delete failures carry no argument, so the view gets no reason.
     */
    public void deleteMomentsFail();

    //删除评论
    public void deleteCommentsSuccess();
    public void deleteCommentsFail();
}
