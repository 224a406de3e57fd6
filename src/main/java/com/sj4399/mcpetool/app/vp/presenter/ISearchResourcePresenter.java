package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 资源搜索
 *
 */
public interface ISearchResourcePresenter extends ISearchPresenter {

    /**
     * setGameVersion
     * @param gameVersion
     */
    void setGameVersion(String gameVersion);

}
