/*
 * Adds a keyword setter to list loading; the resource and user search contracts extend it.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface ISearchPresenter extends IListPresenter {
    /**
     * 设置关键词
     * @param keyword
     */
    void setKeyword(String keyword);
}
