package com.sj4399.mcpetool.app.mvp.presenter;

/**
 * Loads the page of one news item.
 */
public interface NewsDetailPresenter {

    void requestNewsDetail(String url);
}
