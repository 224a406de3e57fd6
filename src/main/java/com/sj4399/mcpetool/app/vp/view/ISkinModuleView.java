package com.sj4399.mcpetool.app.vp.view;

/**
 * 皮肤模块
 */
public interface ISkinModuleView extends IResourceModuleView{
}
