/*
 * Declares loading category information; the skin module contract extends it.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface IResourceModulePresenter extends IPresenter {
    /**
     * 加载分类信息
     */
    void loadCategories();
}
