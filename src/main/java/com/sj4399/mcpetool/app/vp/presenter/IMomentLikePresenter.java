package com.sj4399.mcpetool.app.vp.presenter;

/**
 * isLiked is passed as a String, not a boolean.
 */
public interface IMomentLikePresenter {
    /**
     * 点击喜欢
     *
     * @param moments_id
     * @param isLiked
     */
    void likeMoments(String moments_id, String isLiked);
}
