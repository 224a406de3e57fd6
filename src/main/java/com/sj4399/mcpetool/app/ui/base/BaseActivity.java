/*
 * Activity base that wires each screen into the download service connection, the connectivity
 * broadcast, the RxBus, push start-up, analytics and the shared toolbar. onCreate adds the
 * download listener, registers the receiver and emits CREATE on lifecycleSubject. onDestroy
 * removes both registrations and emits DESTROY before the superclass tears down. The ILoadView
 * calls forward to the base activity's toggle helpers, and error views send reload clicks to
 * onReloadData for subclasses to override. A toolbar-anchored snackbar is shown or dismissed as
 * count events arrive on the bus.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.comm.filedownloader.FileDownloadConnectListener;
import com.sj4399.comm.library.base.AppManager;
import com.sj4399.comm.library.base.BaseAppCompatActivity;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.rx.RxLifeCycleEvent;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.StatusBarHelper;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.receivers.NetworkStateReceiver;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.view.base.ILoadView;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.event.DownloadStateEvent;
import com.sj4399.mcpetool.events.CountEvent;
import com.sj4399.mcpetool.extsdk.AnalyticsManager;
import com.sj4399.mcpetool.extsdk.push.PushSdkFactory;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.squareup.leakcanary.RefWatcher;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

public abstract class BaseActivity extends BaseAppCompatActivity implements ILoadView {

    /**
     * Null until setContentView finds a view with the common toolbar id; layouts without one leave
     * it null.
     */
    @Nullable
    protected Toolbar mToolbar;
    /**
     * Built in initCompenents only if mToolbar is already set by then; otherwise it stays null and
     * count events have no effect.
     */
    @Nullable
    protected Snackbar mSnackbar;
    /**
     * Created in initCompenents and unregistered in onDestroy with the same instance, so it must
     * not be replaced in between.
     */
    private NetworkStateReceiver mNetworkStateReceiver;

    /**
     * A PublishSubject delivers only events emitted after subscription. A subscriber must
     * therefore attach before CREATE or DESTROY is emitted to see it.
     */
    protected final PublishSubject<RxLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    /**
     * Set from the extra_from_tag intent extra. The value "push", together with a single open
     * activity, makes toolbar back open home instead of finishing.
     */
    protected String mFromTag = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is added here and removed in onDestroy, so it lives as long as the
        // activity.
        DownloadManager.getInstance().addConnectListener(fileDownloadConnectListener);
        initCompenents();
        lifecycleSubject.onNext(RxLifeCycleEvent.CREATE);
    }

    private void initCompenents() {
        if (getIntent().hasExtra("extra_from_tag")) {
            mFromTag = getIntent().getStringExtra("extra_from_tag");
        }
        mNetworkStateReceiver = new NetworkStateReceiver();
        registerReceiver();
        if (mToolbar != null) {
            // The action's click handler is empty. Snackbar dismisses itself when its action is
            // tapped, so the button only closes the message.
            mSnackbar = Snackbar.make(mToolbar, ResourceUtils.getString(R.string.error_network_invalid), Snackbar.LENGTH_INDEFINITE)
                    .setAction("\u786e\u5b9a", v -> {
                    });
        }
        // The push SDK is notified on every activity creation, not just the first.
        PushSdkFactory.create(this).onAppStart();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The toolbar lookup has to follow super.setContentView, because the view exists only once
        // the layout is inflated.
        initActionToolbar();
    }

    protected void setStatusBarStyle() {
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_primary));
    }

    protected void initActionToolbar() {
        mToolbar = ButterKnife.findById(this, R.id.common_toolbar);
        if (mToolbar != null) {
            // setSupportActionBar must come before initToolBar and getSupportActionBar, which
            // return the action bar built from this toolbar.
            setSupportActionBar(mToolbar);

            initToolBar();


            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: a screen opened from a push is the only activity, with a count of
                    // 1, so back opens home. With a count of 2 the same press just finishes this
                    // activity.
                    if (mFromTag != null && mFromTag.equals("push") && AppManager.getInstance().getActivityCount() == 1) {
                        AppNavigator.openHome(BaseActivity.this);
                    } else {
                        finishSelfByToolbarBack();
                    }
                }
            });
        }
    }

    protected abstract void initToolBar();


    /**
     * Hook for subclasses to change what toolbar back does outside the push case; the default
     * finishes.
     */
    protected void finishSelfByToolbarBack() {
        finish();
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
    public void showLoadingDialog() {
        toggleShowLoadingDialog(true);
    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, null);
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

    /**
     * Unlike AbsLazyFragment, a reload click here only calls onReloadData and does not switch back
     * to the loading view.
     */
    private View.OnClickListener onReloadClick = v -> onReloadData();

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    protected void onDestroy() {
        // The leak watcher is armed before teardown, and skipped when the application returns
        // none.
        startWatcher();
        DownloadManager.getInstance().removeConnectListener(fileDownloadConnectListener);
        unRegisterReceiver();
        // Only the home activity clears the shared download task holders, so closing any other
        // screen leaves them in place.
        if (this instanceof HomeActivity)
            DownloadTaskHolders.clearHolders();
        // DESTROY is emitted before super.onDestroy, so subscribers react while the activity's
        // state is still intact.
        lifecycleSubject.onNext(RxLifeCycleEvent.DESTROY);
        super.onDestroy();
    }

    private void startWatcher() {
        RefWatcher refWatcher = McpeApplication.getRefWatcher(this);
        if (refWatcher != null)
            refWatcher.watch(this);
    }

    /**
     * Empty default that ignores reload clicks; subclasses showing error views override it to
     * retry.
     */
    @Override
    public void onReloadData() {

    }

    /**
     * Listens for connectivity change broadcasts. unRegisterReceiver must release the same
     * receiver in onDestroy.
     */
    protected void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkStateReceiver, intentFilter);
    }

    protected void unRegisterReceiver() {
        unregisterReceiver(mNetworkStateReceiver);
    }

    /**
     * Posts a DownloadStateEvent carrying 0 on connect and 1 on disconnect to the bus.
     */
    FileDownloadConnectListener fileDownloadConnectListener = new FileDownloadConnectListener() {
        @Override
        public void connected() {
            RxBus.getInstance().post(new DownloadStateEvent(0));
        }

        @Override
        public void disconnected() {
            RxBus.getInstance().post(new DownloadStateEvent(1));
        }
    };

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        // The subscription goes into rxSubscription. A count of 0 shows the snackbar, and any
        // other count dismisses it only if it is visible. Both branches do nothing when no
        // snackbar was built.
        rxSubscription.add(RxBus.getInstance().subscribeAction(CountEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                handleNetworkState((CountEvent) o);
            }

            public void handleNetworkState(CountEvent event) {
                Logger.debug("NetworkStateReceiver", "NetworkStateEvent=" + event.count);
                switch (event.count) {
                    case 0: {
                        if (mSnackbar != null) {
                            mSnackbar.show();
                        }
                        break;
                    }
                    default: {
                        if (mSnackbar != null && mSnackbar.isShown()) {
                            mSnackbar.dismiss();
                        }
                        break;
                    }
                }

            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each activity reports resume and pause to analytics after the superclass call.
        AnalyticsManager.getInstance().getAnalytics().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsManager.getInstance().getAnalytics().onPause(this);
    }

    @Override
    public void showSignOtherDevice(String message) {
        // The toast uses the application context, then the user is logged out and only this
        // activity finishes.
        ToastUtils.show(McpeApplication.getContext(), message);
        LoginSdkManager.getInstance().doLogout();
        finish();
    }
}
