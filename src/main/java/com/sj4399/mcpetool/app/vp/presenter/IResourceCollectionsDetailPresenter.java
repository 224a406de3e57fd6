package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 单个合集详情页
 *
 */
public interface IResourceCollectionsDetailPresenter extends IPresenter {

    /**
     * 加载合集详情
     * @param id
     */
    void loadResourceCollectionsDetail(String id);

}
