package com.sj4399.mcpetool.app.vp.presenter;

/**
 * IMomentsListFragmentPresenter extends this, so changes here reach that list too.
 */
public interface IMomentsHomeFragmentPresenter extends IListPresenter {
    /**
     * 更新简介
     *
     * @param content
     */
    void updateIntroduction(String content);

    /**
     * 删除动态
     *
     * @param moments_id
     */
    void deleteMoments(String moments_id);
}
