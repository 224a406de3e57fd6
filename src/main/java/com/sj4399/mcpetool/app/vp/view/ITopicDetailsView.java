/*
 * Extends ILoadView with reloading and with receiving a string result from a JS function, plus
 * queries for the host FragmentActivity and the detached state.
 */
package com.sj4399.mcpetool.app.vp.view;

import android.support.v4.app.FragmentActivity;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;

/**
 * 帖子详情view
 */
public interface ITopicDetailsView extends ILoadView{

    void reloadData();

    void loadJSFunc(String jsFuncResult);

    FragmentActivity getActivity();

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    boolean isDetached();

}
