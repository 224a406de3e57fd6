/*
 * Adds a notice count sync to the refreshable topic list.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface ITopicListPresenter extends IListPresenter {
    void syncNoticeCount();
}
