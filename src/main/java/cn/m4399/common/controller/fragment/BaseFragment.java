package cn.m4399.common.controller.fragment;

import android.support.v4.app.Fragment;

import cn.m4399.common.controller.FragmentHost;

/**
 * A page of the SDK's activity, which attaches itself as the host.
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentHost host;

    public void attachHost(FragmentHost host) {
        this.host = host;
    }

    /**
     * Back leaves the page unless a page says otherwise.
     */
    public boolean isCancelable() {
        return true;
    }

    /**
     * Called when back leaves the page.
     */
    public void onBack() {
    }
}
