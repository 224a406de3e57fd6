/*
 * Declares loading one skin collection's detail by string id.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface ISkinCollectionsDetailPresenter extends IPresenter {

    /**
     * 加载皮肤合集详情
     * @param id
     */
    void loadSkinCollectionsDetail(String id);
}
