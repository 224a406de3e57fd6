/*
 * Declares a withdrawal flow: a condition check on two float amounts, the apply step, and a
 * balance that can be read and set.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface IApplyWithdrawalsPresenter {

    /**
     * 检测提现条件
     *
     * @param user_name
     * @param withdrawMoney
     */
    void checkWithdrawalsCondition(float user_name, float withdrawMoney);

    void onApplyWithdrawals();

    float getCurrentBalance();

    void setCurrentBalance(float balance);

}
