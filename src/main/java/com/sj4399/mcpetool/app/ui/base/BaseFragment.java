/*
 * Plain fragment base that maps ILoadView calls onto the base fragment's toggle helpers. Error and
 * network-error views send reload clicks to onReloadData, which ignores them unless a subclass
 * overrides it.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.view.View;

import com.sj4399.comm.library.base.BaseSimpleFragment;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.app.vp.view.base.ILoadView;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

public abstract class BaseFragment extends BaseSimpleFragment implements ILoadView {

    /**
     * A reload click only calls onReloadData. Unlike AbsLazyFragment it does not show the loading
     * view again, so a subclass wanting progress must call showLoading itself.
     */
    private View.OnClickListener onReloadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onReloadData();
        }
    };

    @Override
    public void showLoading() {
        // An empty message shows the loading view with no text.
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReloadData() {

    }


    @Override
    public void showLoadingDialog() {
        toggleShowLoadingDialog(true);
    }

    @Override
    public void hideLoadingDialog() {
        toggleShowLoadingDialog(false);
    }

    @Override
    public void showSignOtherDevice(String message) {
        // getActivity returns null once the fragment is detached, so this must run while the
        // fragment is attached.
        ToastUtils.show(mContext, message);
        LoginSdkManager.getInstance().doLogout();
        getActivity().finish();
    }
}
