/*
 * Declares one call that loads the video category list.
 */
package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 加载视频分类列表
 *
 */
public interface IVideoCategoryPresenter extends IPresenter {

    void loadVideoCategories();
}
