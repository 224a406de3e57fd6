package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 服务器可继承
 *
 */
public interface IServerPresenter extends IResourceHomePresenter {
}
