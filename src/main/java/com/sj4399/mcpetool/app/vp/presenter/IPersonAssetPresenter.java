/*
 * Declares loading assets, loading user info for an active task string, and using a decoration by
 * id.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface IPersonAssetPresenter {
    /**
     * 初始化数据,资产信息列表
     */
    void initData();

    /**
     * 初始化数据，背包
     */
    void initUserInfo(String activeTask);

    /**
     * 使用道具
     */
    void useDecoration(int dec_id, String message);
}
