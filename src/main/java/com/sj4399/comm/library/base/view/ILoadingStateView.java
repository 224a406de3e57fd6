/*
 * Declares show and hide switches for the loading, empty, error, network-error and loading-dialog
 * states, with click listeners for the state views.
 */
package com.sj4399.comm.library.base.view;

import android.view.View;

public interface ILoadingStateView {

    void toggleShowLoading(boolean isShow, String tipWord);

    void toggleShowEmpty(boolean isShow, String message, View.OnClickListener onClickListener);

    void toggleShowError(boolean isShow, String message, View.OnClickListener onClickListener);

    void toggleNetworkError(boolean isShow, View.OnClickListener onClickListener);

    void toggleShowLoadingDialog(boolean isShow);

}
