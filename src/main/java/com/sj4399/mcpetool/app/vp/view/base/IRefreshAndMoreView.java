/*
 * Adds load-more states on top of the refresh view contract: show, hide, error message and
 * no-more.
 */
package com.sj4399.mcpetool.app.vp.view.base;

/**
 * @describe 刷新，加载更多
 */

public interface IRefreshAndMoreView extends IRefreshView {

    void showLoadMore();

    void hideLoadMore();

    void showLoadMoreError(String msgError);

    void showNoMore();
}
