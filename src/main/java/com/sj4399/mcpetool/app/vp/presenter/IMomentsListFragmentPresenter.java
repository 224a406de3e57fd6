/*
 * Reuses the moments home contract unchanged: introduction update, moment deletion and list
 * loading.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface IMomentsListFragmentPresenter extends IMomentsHomeFragmentPresenter {
}
