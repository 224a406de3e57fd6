/*
 * Sends a withdrawal request through the wallet service on an IO thread and reports the outcome to
 * the view on the main thread. On success the view gets a fixed success string, on a failed
 * response it gets the server's error text, and on an exception it gets a fixed failure string. A
 * separate check compares two amounts and tells the view whether cashing out is allowed. The
 * presenter also keeps a balance value that callers set and read back.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.presenter.IApplyWithdrawalsPresenter;
import com.sj4399.mcpetool.app.vp.view.base.IAppayWithdrawalsView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.exception.StolenLogin;
import com.sj4399.comm.library.utils.Logger;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 功能：申请提现
 */
public class ApplyWithdrawalsPresenter extends WithdrawalsPresenter<IAppayWithdrawalsView> implements IApplyWithdrawalsPresenter {

    /**
     * Only the getter and setter below touch this value; the withdrawal request and the amount
     * check never read it.
     */
    private float currentBalance;

    public ApplyWithdrawalsPresenter(IAppayWithdrawalsView view) {
        super(view);
    }

    @Override
    public void onApplyWithdrawals() {

        ServiceFactory.getMyWalletService().onApplyWithdrawals().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseResponse<Map<String, String>> response) -> {

                    // Every response goes through the login check before the success test picks
                    // which message the view shows.
                    StolenLogin.checkLogin(response);
                    if (ResponseCodeMessages.isSuccessResponse(response)) {
                        view.onApplyWithdrawalsResult(true, ResourceUtils.getString(R.string.apply_withdrawals_success));
                    } else {

                        view.onApplyWithdrawalsResult(false, ResponseCodeMessages.getErrorMessageFor(response));
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Login errors are handled first, but the view still always gets a failed
                        // result, so it can leave its waiting state even when the request never
                        // reached the server.
                        StolenLogin.handleLoginError(view, throwable);
                        Logger.debug("ApplyWithdrawalsPresenterImpl", throwable.getMessage());
                        view.onApplyWithdrawalsResult(false, ResourceUtils.getString(R.string.apply_withdrawals_failure));

                    }
                });
    }

    @Override
    public void checkWithdrawalsCondition(float currentAmount, float surplusAmount) {

        // Equal amounts count as allowed: for example, surplusAmount 50 with currentAmount 80
        // gives true, 80 and 80 gives true, and 90 and 80 gives false.
        boolean cashAble = surplusAmount <= currentAmount;

        view.onCheckCashAble(cashAble);
    }

    @Override
    public float getCurrentBalance() {
        return currentBalance;
    }

    @Override
    public void setCurrentBalance(float currentBalance) {
        this.currentBalance = currentBalance;
    }
}
