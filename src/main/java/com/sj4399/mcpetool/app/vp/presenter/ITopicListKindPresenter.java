/*
 * Declares fetching forum section kinds for a given game version.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface ITopicListKindPresenter extends IPresenter {
    /**
     * 获取版块种类
     * @param gameVersion
     */
    void getTopicKind(String gameVersion);
}
