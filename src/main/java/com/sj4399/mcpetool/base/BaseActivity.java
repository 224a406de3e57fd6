/*
 * Base for the app's swipe-back activities. onCreate sets the subclass layout from getLayoutResId,
 * adds the activity to AppManager, binds ButterKnife views and reads the launch tag. It then wires
 * the optional title bar, progress layout and top network tip found in that layout. A
 * NetBroadcastReceiver created in onCreate is registered for connectivity changes and calls
 * onNetworkStatusChanged, which hides the tip when connected or shows it when disconnected and
 * isShowTip allows; onDestroy unregisters it. Subclasses switch between loading, content and error
 * states through showProgressLayout, showContent and showError, and finish removes the activity
 * from AppManager, sometimes starting MainActivity first.
 */
package com.sj4399.mcpetool.base;


import com.sj4399.comm.library.base.AppManager;
import android.app.Service;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.Activity.SwipeBackListener;
import com.sj4399.mcpetool.MainActivity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ActivityLauncher;
import com.sj4399.mcpetool.Util.ToastUtil;
import com.sj4399.mcpetool.broadcast.NetBroadcastReceiver;
import com.sj4399.mcpetool.broadcast.NetBroadcastReceiver.NetworkStatusListener;
import com.sj4399.mcpetool.uikit.MCProgressLayout;
import com.sj4399.mcpetool.uikit.MCTitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import com.sj4399.comm.library.widgets.swipeback.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/********************************************************************************
 * BaseActivity 所有Activity的父类，实现titlebar左上点击监听，网络改变监听，
 * 进度和异常显示layout的绑定等功能
 ********************************************************************************/
public abstract class BaseActivity extends SwipeBackActivity implements
        NetworkStatusListener {
    // 手机震动的时间
    private static final int VIBRATE_DURATION = 20;
    // 滑动布局
    private SwipeBackLayout mSwipeBackLayout;
    // bar标题
    protected MCTitleBar mTitleBar;
    // 顶部错误层
    private LinearLayout mTopTipLayout;
    // 加载页面
    protected MCProgressLayout mProgressLayout;
    // 网络监测
    private NetBroadcastReceiver netBroadcastReceiver;

    /**
     * Launch source read from the "extra_from_tag" intent extra; it stays null when the extra is
     * absent, and finish only compares it with "push".
     */
    private String mFromTag = null;

    private View view;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Get bundle value
     */
    private void getBundle() {

        if (getIntent().hasExtra("extra_from_tag")) {
            mFromTag = getIntent().getStringExtra("extra_from_tag");
        }

    }

    /**
     * Initial the titlebar and the progress layout
     */
    private void initTitleBar() {
        // The title bar is optional: a layout without R.id.mc_titlebar leaves mTitleBar null, and
        // setBarTitle and setHomeColor then do nothing.
        mTitleBar = (MCTitleBar) findViewById(R.id.mc_titlebar);

        if (mTitleBar != null) {
            mTitleBar.setOnBackClickListener(new TitleBarBackListener(this));
        }

        // Null when the layout has no R.id.mcpl_progress_layout; showContent, showError and
        // showProgressLayout all check for that before using it.
        mProgressLayout = (MCProgressLayout) findViewById(R.id.mcpl_progress_layout);

        if (mProgressLayout != null) {
            // 初始化子类的视图
            mProgressLayout.bindChildViews();
        }

        // 网络异常顶部提示
        mTopTipLayout = (LinearLayout) findViewById(R.id.ll_tip_error_layout);

    }

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind and initTitleBar, because both look views
        // up in it.
        setContentView(getLayoutResId());

        // add to Activity栈
        AppManager.getInstance().addActivity(this);

        // 绑定ButterKnife
        ButterKnife.bind(this);

        getBundle();

        // The receiver must exist before registerReceiver runs, since registerReceiver adds this
        // activity to it as a listener.
        netBroadcastReceiver = new NetBroadcastReceiver();
        initTitleBar();
        registerReceiver();

        // getSwipeBackLayout comes from SwipeBackActivity; a SwipeBackListener built with this
        // activity is added to it.
        mSwipeBackLayout = getSwipeBackLayout();

        mSwipeBackLayout.addSwipeListener(new SwipeBackListener(this));

        // Calls the push agent's onAppStart once for each created activity.
        PushAgent.getInstance(this).onAppStart();

    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate. The platform's unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so overrides of the two
        // methods must stay in step.
        unRegisterReceiver();
        super.onDestroy();
    }

    @Override
    public void onNetworkStatusChanged(boolean isNetConnect, int type) {
        // Only the connected flag decides the outcome: connected hides the tip; disconnected shows
        // it only when isShowTip returns true.
        if (isNetConnect) {
            hideNetError();
        } else {
            if (isShowTip()) {
                showNetErrTip();
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics session calls are kept in pairs, onPause here and onResume below, each made
        // after the super call.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * TitleBar back button click,default implement is onBackPressed
     */
    public void onTitleBarBack() {
        // Default back action from the title bar; BaseDeleteActivity overrides this to call finish
        // directly.
        this.onBackPressed();
    }

    /**
     * Register receiver
     */
    protected void registerReceiver() {
        // The listener is added before the system registration, so it is in place for the first
        // connectivity broadcast.
        netBroadcastReceiver.addListener(this);

        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netBroadcastReceiver, filter);
    }

    /**
     * Set the title text
     */
    protected void setBarTitle(final String title) {

        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }

    }

    protected void setHomeColor(final int color) {
        if (mTitleBar != null) {
            mTitleBar.setHomeBackground(color);
        }

    }

    // 显示正常内容
    public void showContent() {
        if (mProgressLayout != null) {
            mProgressLayout.setLoading(false);
        }

    }

    /**
     * 是否显示网络异常提示。
     */
    protected boolean isShowTip() {
        // The default always shows the tip; BaseListActivity overrides it to show the tip only
        // while its progress layout is GONE.
        return true;
    }

    // 显示异常
    public void showError(final MCProgressLayout.OnReloadListener reloadListener) {
        // The reload listener is set before the error view is shown, so a reload from that view
        // reaches the caller's listener.
        if (mProgressLayout != null) {
            mProgressLayout.setOnReloadListener(reloadListener);
            mProgressLayout.showError();
        }

    }

    /**
     * Hide network error tip
     */
    protected void hideNetError() {
        if (mTopTipLayout != null) {
            mTopTipLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Show network error tip
     */
    public void showNetErrTip() {
        // Only runs when the layout has the tip layout. It shows a toast, looks up the close
        // button on each call and gives it a NetTipCloseListener for this activity, then makes the
        // tip visible.
        if (mTopTipLayout != null) {
            ToastUtil.show("网络异常");
            final ImageButton imgBtn = (ImageButton) findViewById(R.id.imgbtn_tip_close);
            imgBtn.setOnClickListener(new NetTipCloseListener(this));
            mTopTipLayout.setVisibility(View.VISIBLE);
        }

    }

    // 显示正在加载
    public void showProgressLayout() {
        if (mProgressLayout != null) {
            mProgressLayout.setLoading(true);
        }

    }

    /**
     * UnRegister receiver
     */
    protected void unRegisterReceiver() {

        // Undoes registerReceiver in reverse order: the listener is removed, then the receiver is
        // unregistered from the system.
        netBroadcastReceiver.removeListener(this);
        unregisterReceiver(netBroadcastReceiver);

    }

    /**
     * Vibrate the device
     */
    private void vibrate(final long milliseconds) {
        final Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Pattern {0, milliseconds} vibrates once with no initial delay; repeat index -1 means the
        // pattern does not repeat.
        vib.vibrate(new long[]{0, milliseconds}, -1);
    }

    @Override
    public void finish() {
        //判断是从那个点击进入
        if (mFromTag != null && mFromTag.equalsIgnoreCase("push")) {
            // The count is read before removeActivity below, so 1 means only one activity is
            // tracked. Closing a screen opened with the tag "push" in that state starts
            // MainActivity.
            if (AppManager.getInstance().getActivityCount() == 1) {
                //启动MainActivity
                ActivityLauncher.launch(this, MainActivity.class, null);
            }
        }
        // 移除
        AppManager.getInstance().removeActivity(this);
        super.finish();
    }
}
