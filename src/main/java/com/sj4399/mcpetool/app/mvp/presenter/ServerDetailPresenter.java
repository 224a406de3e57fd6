package com.sj4399.mcpetool.app.mvp.presenter;

/**
 * Loads one server's detail.
 */
public interface ServerDetailPresenter {

    void loadServerDetail(String serverId);
}
