package com.sj4399.mcpetool.app.vp.presenter;

import android.content.Context;

/**
 * 资源详情Presenter
 *
 */
public interface IResourceDetailPresenter extends IPresenter {

    /**
     * 加载资源详情
     * @param id
     */
    void loadResouceDetail(String id);

    /**
     * 收藏按钮点击
     * @param context
     * @param type
     * @param resId
     * @param gameVer
     */
    void setFavorite(Context context, String type, String resId, String gameVer);

    /**
     * 添加评论
     * @param id
     * @param msg
     */
    void addComment(String id, String msg);

    /**
     * 回复评论这种
     * @param comment_id
     * @param reply_id
     * @param msg
     */
    void replyComment( String comment_id, String reply_id, String msg);
}
