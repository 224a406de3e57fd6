/*
 * Base for fragments with a single layout. onCreateView inflates getLayoutResId into the container
 * without attaching it, binds the optional progress layout, then binds ButterKnife fields to the
 * view. showProgressLayout, showContent and showError switch the progress layout's state and do
 * nothing when the layout has none; onShowContent just forwards to showContent.
 */
package com.sj4399.mcpetool.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.uikit.MCProgressLayout;

/********************************************************************************
 * BaseFragment 所有Fragment的父类，实现进度显示layout的绑定，提供默认的视图布局实现
 ********************************************************************************/
public abstract class BaseFragment extends Fragment {
    //加载页面
    private MCProgressLayout progressLayout;

    //初始化视图
    protected void initProgressLayout(final View view) {
        // Searched in the given view rather than the activity, so it only finds a progress layout
        // inside this fragment's own layout.
        progressLayout = (MCProgressLayout) view
                .findViewById(R.id.mcpl_progress_layout);

        if (progressLayout != null) {
            // 初始化子类的视图
            progressLayout.bindChildViews();
        }

    }

    //子类提供的布局文件
    protected abstract int getLayoutResId();

    //显示异常
    public void showError(final MCProgressLayout.OnReloadListener reloadListener) {
        if (progressLayout != null) {
            progressLayout.setOnReloadListener(reloadListener);
            progressLayout.showError();
        }

    }

    //显示正在加载
    public void showProgressLayout() {
        if (progressLayout != null) {
            progressLayout.setLoading(true);
        }

    }

    //显示正常内容
    public void showContent() {
        if (progressLayout != null) {
            progressLayout.setLoading(false);
        }

    }

    //显示正常内容 (the list screens' name)
    protected void onShowContent() {
        showContent();
    }

    //初始化
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the view itself.
        final View view = inflater.inflate(getLayoutResId(), container, false);
        initProgressLayout(view);

        ButterKnife.bind(this, view);
        return view;
    }


}
