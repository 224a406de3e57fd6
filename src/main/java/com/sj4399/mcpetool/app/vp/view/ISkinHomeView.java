package com.sj4399.mcpetool.app.vp.view;

/**
 * 皮肤首页列表
 */
public interface ISkinHomeView extends IResourceHomeView {
}
