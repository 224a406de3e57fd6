/*
 * Swipe-back activity base that sets up the common toolbar whenever a layout is set, and maps
 * ILoadView calls onto the base activity's toggle helpers. Toolbar back finishes the activity,
 * except when it was opened with the push tag as the only activity, in which case home opens.
 * Unlike BaseActivity it registers no receiver, download listener or bus handler.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.comm.library.base.AppManager;
import com.sj4399.comm.library.base.BaseSwipeBackCompatActivity;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.view.base.ILoadView;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

public abstract class BaseSwipeBackActivity extends BaseSwipeBackCompatActivity implements ILoadView {
    @Nullable
    protected Toolbar mToolbar;


    /**
     * Read in setContentView rather than onCreate, so it stays null until a layout has been set.
     */
    protected String mFromTag = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    protected abstract void initToolBar();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        if (getIntent().hasExtra("extra_from_tag")) {
            mFromTag = getIntent().getStringExtra("extra_from_tag");
        }
        // The lookup follows inflation so the toolbar can be found. initToolBar runs after
        // setSupportActionBar so subclasses can use getSupportActionBar.
        mToolbar = ButterKnife.findById(this, R.id.common_toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            initToolBar();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: an activity opened from a push with an activity count of 1 opens
                    // home; with a count of 2 it finishes.
                    if (mFromTag != null && mFromTag.equals("push") && AppManager.getInstance().getActivityCount() == 1) {
                        AppNavigator.openHome(BaseSwipeBackActivity.this);
                    } else {
                        finishSelfByToolbarBack();
                    }
                }
            });
        }
    }

    protected void finishSelfByToolbarBack() {
        finish();
    }


    /**
     * Repeats the toolbar setup without the navigation listener, calling initToolBar again.
     * Returns null when the layout has no toolbar.
     */
    protected Toolbar getActionToolbar() {
        mToolbar = ButterKnife.findById(this, R.id.common_toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            initToolBar();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        return mToolbar;
    }

    @Override
    public void showLoading() {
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
    public void showLoadingDialog() {
        toggleShowLoadingDialog(true);
    }

    @Override
    public void hideLoadingDialog() {
        toggleShowLoadingDialog(false);
    }

    @Override
    public void showError(String error) {
        toggleShowError(true, error, onReloadClick);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, onReloadClick);
    }

    private View.OnClickListener onReloadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The outer instance is named explicitly because inside the anonymous listener a bare
            // this is the listener.
            BaseSwipeBackActivity.this.onReloadData();
        }
    };


    @Override
    public void showSignOtherDevice(String message) {
        // Shows the toast, logs out, and finishes only this activity.
        ToastUtils.show(BaseSwipeBackActivity.this, message);
        LoginSdkManager.getInstance().doLogout();
        finish();
    }
}
