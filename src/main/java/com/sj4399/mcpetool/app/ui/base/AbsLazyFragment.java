/*
 * Lazy-loading fragment base that maps the ILoadView calls onto the base fragment's toggle helpers
 * for the inline loading, error, network-error and dialog states. The error and network-error
 * views share one reload listener, which retries and then shows loading again.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.view.View;

import com.sj4399.comm.library.base.BaseLazyFragment;
import com.sj4399.mcpetool.app.vp.view.base.ILoadView;

public abstract class AbsLazyFragment extends BaseLazyFragment implements ILoadView {


    /**
     * A reload click calls onReloadData first and then switches back to the loading view. Progress
     * stays on screen until hideLoading or another error replaces it.
     */
    private View.OnClickListener onReloadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onReloadData();
            showLoading();
        }
    };

    @Override
    public void showLoading() {
        // Passing an empty message makes the no-argument form show the loading view with no text.
        this.showLoading("");
    }

    @Override
    public void showLoading(String msg) {
        toggleShowLoading(true, msg);
    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, null);
    }

    @Override
    public void showError(String error) {
        toggleShowError(true, error, onReloadClick);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, onReloadClick);
    }


    @Override
    public void showLoadingDialog() {
       toggleShowLoadingDialog(true);
    }

    @Override
    public void hideLoadingDialog() {
       toggleShowLoadingDialog(false);
    }

}
