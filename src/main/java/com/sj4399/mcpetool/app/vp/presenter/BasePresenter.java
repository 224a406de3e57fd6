/*
 * Holds the view passed at construction in a protected field that subclasses read directly.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public class BasePresenter<View> implements IPresenter {

    protected View view;

    public BasePresenter(View view) {
        this.view = view;
    }
}
