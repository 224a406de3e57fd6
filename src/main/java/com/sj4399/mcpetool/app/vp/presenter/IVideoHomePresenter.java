package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 加载首页视频资源列表
 *
 */
public interface IVideoHomePresenter {

    /**
     *
     * @param page
     */
    void loadData(int page);
}
