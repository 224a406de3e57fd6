/*
 * Declares syncing hot search words and loading them.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface ISearchHistoryPresenter {
    /**
     * 同步热词
     */
    void syncHot();

    /**
     * 加载热词
     */
    void loadHot();
}
