package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 新闻列表可继承
 *
 */
public interface INewsListPresenter extends IListPresenter {
}
