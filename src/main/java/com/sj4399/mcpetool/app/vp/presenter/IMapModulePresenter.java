package com.sj4399.mcpetool.app.vp.presenter;

/**
 * Declares one call that loads category information, outside the list refresh contract.
 */
public interface IMapModulePresenter extends IPresenter {
    /**
     * 加载分类信息
     */
    void loadCategories();
}
