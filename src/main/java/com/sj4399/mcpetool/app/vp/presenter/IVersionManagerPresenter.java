package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 管理已下资源
 *
 */
public interface IVersionManagerPresenter extends IListPresenter {

}
