package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 皮肤模块可继承
 *
 */
public interface ISkinModulePresenter extends IResourceModulePresenter {
}
