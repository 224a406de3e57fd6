/*
 * List view contract that receives data of type T either as a refresh or as more loaded.
 */
package com.sj4399.mcpetool.app.vp.view.base;

/**
 * @desc 列表显示
 */

public interface IShowListView<T> extends IRefreshAndMoreView {

    void refresh(T list);

    void loadMore(T list);
}
