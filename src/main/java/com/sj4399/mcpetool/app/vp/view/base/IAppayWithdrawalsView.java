/*
 * Callbacks reporting a cash-availability check, and a withdrawal application's result with its
 * message.
 */
package com.sj4399.mcpetool.app.vp.view.base;

public interface IAppayWithdrawalsView {

    void onCheckCashAble(boolean isAble);

    void onApplyWithdrawalsResult(boolean result, String msg);
}
