package com.sj4399.mcpetool.app.vp.presenter;

/**
 * Notice ids are strings; syncNoticeCount matches the one on ITopicListPresenter and others.
 */
public interface IMcBBSNoticeListPresenter extends IListPresenter {

    /**
     * 置已读
     * @param id
     */
    void setNoticeRead(String id);

    /**
     * 删除信息
     * @param id
     */
    void delNotice(String id);

    /**
     * 全部删除操作
     */
    void resetNotice();

    /**
     * 同步通知数量
     */
    void syncNoticeCount();
}
