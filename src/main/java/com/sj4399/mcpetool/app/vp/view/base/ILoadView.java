/*
 * View contract for inline loading (with or without a message), a loading dialog, error and
 * network-error displays, and a reload request.
 */
package com.sj4399.mcpetool.app.vp.view.base;

import com.sj4399.comm.library.base.ISignOtherDeviceView;

/**
 * @describe 加载菊花
 */

public interface ILoadView extends ISignOtherDeviceView {
    void showLoading();

    void hideLoading();

    void showLoading(String msg);

    void showError(String msgError);

    void showNetError();

    void onReloadData();

    void showLoadingDialog();

    void hideLoadingDialog();
}
