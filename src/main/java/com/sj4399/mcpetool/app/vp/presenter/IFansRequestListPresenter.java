package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 粉丝请求
 *
 */
public interface IFansRequestListPresenter extends IListPresenter {

    /**
     * 关注或取关用户
     *
     * @param targetId “23432”
     * @param status   1
     */
    void fansAttention(String targetId, String status);

    /**
     * 删除关注请求
     * @param targetId
     */
    void deleteFansRequeset(String targetId);
}
