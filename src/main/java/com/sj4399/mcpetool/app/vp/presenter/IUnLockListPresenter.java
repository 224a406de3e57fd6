package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 动态解锁
 *
 */
public interface IUnLockListPresenter extends IListPresenter {
}
