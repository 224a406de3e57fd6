package com.sj4399.mcpetool.app.vp.presenter;

/**
 *
 * 基类
 *
 */
public interface IFavoriteBasePresenter extends IListPresenter {
}
