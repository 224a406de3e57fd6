/*
 * Declares submitting feedback with a target id, content, contact, and a file passed as a string.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface IFeedBackPresenter extends IPresenter {

    /**
     * 反馈意见提交
     * @param targetId 目标id
     */
    void loadFeedBack(String targetId, String content, String contact,
                        String fileBase64);
}
