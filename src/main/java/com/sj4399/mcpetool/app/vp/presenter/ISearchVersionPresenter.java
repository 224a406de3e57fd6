/*
 * Declares one call that loads the version list data.
 */
package com.sj4399.mcpetool.app.vp.presenter;

/**
 *
 * 版本列表
 *
 */
public interface ISearchVersionPresenter extends IPresenter {

    void loadData();
}
