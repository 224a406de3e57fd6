/*
 * Callbacks for a wallet refresh: it started, it succeeded with a money text and availability
 * flag, or it failed with a message.
 */
package com.sj4399.mcpetool.app.vp.view.base;

public interface IMyWalletView {
    void onUpdateRequesting();

    void onUpdateSuccess(String money, boolean isAble);

    void onUpdateFailure(String msgError);
}
