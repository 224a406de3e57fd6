/*
 * Declares a single refresh of the header asset list.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface IMyWalletCenterPresenter {
    /**
     * 更新个人资产头部资产列表
     */
    void updateMyProperty();
}
