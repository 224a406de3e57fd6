/*
 * Base activity that uses the shared single-fragment layout, with no loading view and RxBus
 * binding off. Subclasses fill its container and may turn RxBus on.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.view.View;

import com.sj4399.mcpetool.R;

public abstract class SingleFragmentActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_common_single_fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initRxBus(){
        super.initRxBus();
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }
}
