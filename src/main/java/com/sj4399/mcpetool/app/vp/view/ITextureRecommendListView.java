/*
 * Texture list view that can also switch an empty state on or off with a text.
 */
package com.sj4399.mcpetool.app.vp.view;

/**
 * 推荐贴图列表
 */
public interface ITextureRecommendListView extends ITextureListView{

    void showEmptyView(boolean isEmpty, String des);
}
