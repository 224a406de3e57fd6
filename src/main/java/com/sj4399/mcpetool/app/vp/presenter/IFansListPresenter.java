package com.sj4399.mcpetool.app.vp.presenter;

/**
 * fansAttention has the same signature in several presenters; keep them aligned.
 */
public interface IFansListPresenter extends IListPresenter {

    /**
     * 关注或取关用户
     *
     * @param targetId “23432”
     * @param status   1
     */
    void fansAttention(String targetId, String status);
}
