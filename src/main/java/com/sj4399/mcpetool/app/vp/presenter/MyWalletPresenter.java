/*
 * Generic base that only stores the wallet view given at construction in a protected field for
 * subclasses.
 */
package com.sj4399.mcpetool.app.vp.presenter;

import com.sj4399.mcpetool.app.vp.view.base.IMyWalletView;

public abstract class MyWalletPresenter<T extends IMyWalletView> {

    protected T view;

    public MyWalletPresenter(T view) {
        this.view = view;
    }

}
