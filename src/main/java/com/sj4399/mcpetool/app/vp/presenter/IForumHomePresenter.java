package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 圈子首页
 *
 */
public interface IForumHomePresenter extends IListPresenter {
}
