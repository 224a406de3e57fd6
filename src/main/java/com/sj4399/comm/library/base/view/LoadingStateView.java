/*
 * Adapts ILoadingStateView onto a StateViewManager built around one content view. Each toggle
 * shows the matching state layout in the content view's place when isShow is true, and restores
 * the original view when it is false.
 */
package com.sj4399.comm.library.base.view;

import android.view.View;

import com.sj4399.comm.library.loading.StateViewManager;

public class LoadingStateView implements ILoadingStateView {

    /**
     * Created in the constructor with the default helper, which records the content view's parent
     * and child index the first time a layout is shown.
     */
    private StateViewManager helper = null;

    public LoadingStateView(View contentView) {
        helper = new StateViewManager(contentView);
    }

    @Override
    public void toggleShowLoading(boolean isShow, String tip) {
        checkTarget();
        if (isShow) {
            helper.showLoading(tip);
        } else {
            // Restoring works the same way for every toggle, so hiding any state also removes
            // whatever was shown before. For example, toggleShowEmpty(false) removes a loading
            // layout or a loading dialog.
            helper.restoreView();
        }
    }

    @Override
    public void toggleShowEmpty(boolean isShow, String message, View.OnClickListener retryOnClickLister) {
        checkTarget();
        if (isShow) {
            helper.showEmpty(message, retryOnClickLister);
        } else {
            helper.restoreView();
        }
    }

    @Override
    public void toggleShowError(boolean isShow, String message, View.OnClickListener retryOnClickLister) {
        checkTarget();
        if (isShow) {
            helper.showError(message, retryOnClickLister);
        } else {
            helper.restoreView();
        }
    }

    @Override
    public void toggleNetworkError(boolean isShow, View.OnClickListener onClickListener) {
        checkTarget();
        if (isShow) {
            helper.showNetworkError(onClickListener);
        } else {
            helper.restoreView();
        }
    }

    @Override
    public void toggleShowLoadingDialog(boolean isShow) {
        checkTarget();
        if (isShow) {
            helper.showLoadingDialog();
        } else {
            helper.restoreView();
        }
    }

    /**
     * Rejects any call with IllegalArgumentException while helper is null.
     */
    private void checkTarget() {
        if (helper == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

}
