package com.sj4399.mcpetool.app.vp.presenter;

/**
 * Only resType is numeric; resValue and authCode are passed as strings.
 */
public interface IDeleteSubmissionPresenter {
    /**
     * 删除投稿
     *
     * @param resType
     * @param resValue
     * @param authCode
     */
    void delete(int resType, String resValue, String authCode);
}
