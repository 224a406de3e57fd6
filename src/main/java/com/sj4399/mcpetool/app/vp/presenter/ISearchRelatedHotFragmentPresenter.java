package com.sj4399.mcpetool.app.vp.presenter;

/**
 *
 * 相关热词
 *
 */
public interface ISearchRelatedHotFragmentPresenter extends IListPresenter {
}
