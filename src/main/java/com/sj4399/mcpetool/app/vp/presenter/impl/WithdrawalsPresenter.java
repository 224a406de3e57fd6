/*
 * Generic base for withdrawal-application presenters that only keeps the view passed at
 * construction in a protected field for subclasses.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.view.base.IAppayWithdrawalsView;

/**
 * 申请提现Presenter
 */
public abstract class WithdrawalsPresenter<T extends IAppayWithdrawalsView> {

    protected T view;

    public WithdrawalsPresenter(T view) {

        this.view = view;
    }
}
