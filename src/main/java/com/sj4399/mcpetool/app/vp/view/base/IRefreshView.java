/*
 * Extends the loading view contract with one signal that loading has completed.
 */
package com.sj4399.mcpetool.app.vp.view.base;

/**
 * @describe 刷新View
 */
public interface IRefreshView extends ILoadView {
    void loadCompleted();
}
