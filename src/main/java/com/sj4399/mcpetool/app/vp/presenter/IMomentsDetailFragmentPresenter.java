package com.sj4399.mcpetool.app.vp.presenter;

/**
 * Comment deletion is keyed by moments, comment and reply ids together; deleteMoments needs only
 * moments_id.
 */
public interface IMomentsDetailFragmentPresenter extends IListPresenter {
    /**
     * 获取详情
     */
    void getMomentsDetail();

    /**
     * 删除评论
     *
     * @param moments_id
     * @param comment_id
     * @param reply_id
     */
    void deleteComments(String moments_id, String comment_id, String reply_id);

    /**
     * 删除动态
     *
     * @param moments_id
     */
    void deleteMoments(String moments_id);
}
