/*
 * Adds a plain data load and a letter sync to the list contract.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface IMcNoticePresenter extends IListPresenter {

    void loadData();

    /**
     * 同步通知
     */
    void syncLetterData();
}
