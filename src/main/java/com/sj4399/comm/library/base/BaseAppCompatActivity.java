/*
 * Template base activity that runs a fixed startup sequence and leaves the details to abstract
 * hooks. onCreate applies the transition, passes intent extras, sets up RxBus subscriptions when
 * enabled, registers with AppManager, sets the layout and finally calls initViewAndData. Setting
 * the layout binds ButterKnife views and builds a LoadingStateView around the subclass's target
 * view. The loading-state methods forward to that controller and throw if none was built.
 * onDestroy undoes the subscription, binding and registration.
 */
package com.sj4399.comm.library.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.comm.library.R;
import com.sj4399.comm.library.base.view.ILoadingStateView;
import com.sj4399.comm.library.base.view.LoadingStateView;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.rx.RxSubscriptions;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Base activity: page transitions, RxBus subscriptions, view binding and loading state views.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity implements ILoadingStateView {
    /**
     * Collects the subscriptions made through addSubscription. It is reassigned in onCreate and
     * unsubscribed in onDestroy, but only when isBindRxBus returns true.
     */
    protected CompositeSubscription rxSubscription = new CompositeSubscription();
    /**
     * Stays null when getLoadingTargetView returns null, and then every toggle method below
     * throws.
     */
    protected ILoadingStateView mStateViewHelperController;

    public enum TransitionMode {
        LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The same transition is applied again in finish, so one TransitionMode covers both
        // opening and closing the page.
        overridePendingTransitionInOut();
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        // rxSubscription is reassigned before initRxBus runs so that addSubscription calls made
        // there go into the composite that onDestroy later unsubscribes.
        if (isBindRxBus()) {
            rxSubscription = RxSubscriptions.ensureSubscription(rxSubscription);
            initRxBus();
        }
        /** 添加Activity到堆栈 */
        AppManager.getInstance().addActivity(this);
        // A zero layout id is rejected with an exception; the overridden setContentView below
        // binds views and builds the loading controller.
        if (getContentViewLayoutId() != 0) {
            setContentView(getContentViewLayoutId());
        } else {
            throw new IllegalArgumentException("You must return a content view layout id");
        }
        // This runs last, after views are bound and the loading controller exists, so subclasses
        // can use bound fields and the toggle methods here.
        initViewAndData();
    }

    protected void overridePendingTransitionInOut() {
        if (toggleOverridePendingTransition()) {
            switch (getOverridePendingTransitionMode()) {
                case LEFT:
                    overridePendingTransition(R.anim.xm_left_in, R.anim.xm_left_out);
                    break;
                case RIGHT:
                    overridePendingTransition(R.anim.xm_right_in, R.anim.xm_right_out);
                    break;
                case TOP:
                    overridePendingTransition(R.anim.xm_top_in, R.anim.xm_top_out);
                    break;
                case BOTTOM:
                    overridePendingTransition(R.anim.xm_bottom_in, R.anim.xm_bottom_out);
                    break;
                case SCALE:
                    overridePendingTransition(R.anim.xm_scale_in, R.anim.xm_scale_out);
                    break;
                case FADE:
                    overridePendingTransition(R.anim.xm_fade_in, R.anim.xm_fade_out);
                    break;
            }
        }
    }

    /**
     * Overridden so that any layout set by id, not only the one from onCreate, gets ButterKnife
     * binding and a new loading controller. getLoadingTargetView is called after binding, so it
     * may return a bound field.
     */
    @Override public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        ButterKnife.bind(this);

        if (getLoadingTargetView() != null) {
            mStateViewHelperController = new LoadingStateView((getLoadingTargetView()));
        } else {
            Log.e("BaseAppCompatActivity", "getLoadingTargetView() is null");
        }
    }

    @Override protected void onDestroy() {
        if (isBindRxBus()) {
            // Uses the same isBindRxBus condition as onCreate, so the hook should return the same
            // value over the activity's life.
            RxSubscriptions.unsubscribe(new Subscription[]{rxSubscription});
        }
        ButterKnife.unbind(this);
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override public void finish() {
        // The activity is removed from AppManager here and again in onDestroy, and the transition
        // is re-applied after super.finish for the closing animation.
        super.finish();
        /**
         * 结束Activity&从堆栈中移除
         */
        AppManager.getInstance().removeActivity(this);
        overridePendingTransitionInOut();
    }

    protected abstract boolean toggleOverridePendingTransition();

    protected abstract TransitionMode getOverridePendingTransitionMode();

    protected abstract boolean isBindRxBus();

    protected abstract void initRxBus();

    protected abstract void getBundleExtras(Bundle bundle);

    protected abstract int getContentViewLayoutId();

    protected abstract View getLoadingTargetView();

    protected abstract void initViewAndData();

    /**
     * 添加Rxbus绑定事件
     */
    protected <T> void addSubscription(Class<T> eventType, Action1<T> action) {
        // Subscribes through the RxBus singleton and keeps the subscription in rxSubscription.
        // Call this only from subclasses whose isBindRxBus returns true, because onDestroy
        // unsubscribes the composite only in that case.
        this.rxSubscription.add(RxBus.getInstance().subscribeAction(eventType, action));
    }

    @Override public void toggleShowLoading(boolean isLoading, String msg) {
        // This check and the ones below throw IllegalArgumentException when no target view was
        // supplied, rather than failing with a null dereference.
        if (mStateViewHelperController != null) {
            mStateViewHelperController.toggleShowLoading(isLoading, msg);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    @Override public void toggleShowEmpty(boolean isEmpty, String msg, View.OnClickListener onClickListener) {
        if (mStateViewHelperController != null) {
            mStateViewHelperController.toggleShowEmpty(isEmpty, msg, onClickListener);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    @Override public void toggleShowError(boolean isError, String msg, View.OnClickListener onClickListener) {
        if (mStateViewHelperController != null) {
            mStateViewHelperController.toggleShowError(isError, msg, onClickListener);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    @Override public void toggleNetworkError(boolean isNetworkError, View.OnClickListener onClickListener) {
        if (mStateViewHelperController != null) {
            mStateViewHelperController.toggleNetworkError(isNetworkError, onClickListener);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    @Override public void toggleShowLoadingDialog(boolean showLoadingDialog) {
        if (mStateViewHelperController != null) {
            mStateViewHelperController.toggleShowLoadingDialog(showLoadingDialog);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }
}
