/*
 * Template base fragment that mirrors the base activity. onCreate sets up RxBus subscriptions when
 * enabled and emits CREATE on lifecycleSubject. onCreateView inflates and binds the layout, and
 * onViewCreated builds the loading-state controller before calling initViewAndData. onDestroy
 * emits DESTROY and unsubscribes. The loading-state methods forward to the controller after
 * checkNotNull. The sign-in callback shows a toast and finishes the host activity.
 */
package com.sj4399.comm.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sj4399.comm.library.base.view.ILoadingStateView;
import com.sj4399.comm.library.base.view.LoadingStateView;
import com.sj4399.comm.library.rx.RxLifeCycleEvent;
import com.sj4399.comm.library.rx.RxSubscriptions;
import com.sj4399.comm.library.utils.ToastUtils;

import java.lang.reflect.Field;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Base fragment: RxBus subscriptions, lifecycle events, view binding and loading state views.
 */
public abstract class BaseSimpleFragment extends Fragment implements ISignOtherDeviceView, ILoadingStateView {
    /**
     * Static, so one value is shared by every instance and subclass. Each onCreate overwrites it
     * with its own class name, so it holds the name of the most recently created fragment.
     */
    protected static String sTag = null;
    /**
     * Receives CREATE at the end of onCreate and DESTROY in onDestroy. A PublishSubject does not
     * replay events, so an observer only sees the events emitted after it subscribed.
     */
    protected final PublishSubject<RxLifeCycleEvent> lifecycleSubject = PublishSubject.create();
    protected Context mContext = null;
    protected CompositeSubscription rxSubscription = new CompositeSubscription();
    /**
     * Built in onViewCreated. It stays null if getLoadingTargetView returns null, and checkNotNull
     * then makes every toggle call throw.
     */
    private ILoadingStateView mStateViewHelperController = null;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sTag = this.getClass().getSimpleName();
        if (isBindRxBus()) {
            rxSubscription = RxSubscriptions.ensureSubscription(rxSubscription);
            initRxBus();
        }
        lifecycleSubject.onNext(RxLifeCycleEvent.CREATE);
    }

    @Nullable @Override public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View mLayout;
        if (getContentViewLayoutId() != 0) {
            Log.i(sTag, "-onCreateView success--");
            // Inflating with a null parent means the root view's layout_ attributes from XML are
            // not applied against the container.
            mLayout = inflater.inflate(getContentViewLayoutId(), null);
        } else {
            mLayout = super.onCreateView(inflater, container, savedInstanceState);
        }
        ButterKnife.bind(this, mLayout);
        return mLayout;
    }

    @Override public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The controller is built here, after ButterKnife has bound the view, so
        // getLoadingTargetView may return a bound field.
        if (getLoadingTargetView() != null) {
            mStateViewHelperController = new LoadingStateView(getLoadingTargetView());
        } else {
            Log.e("test-", "getLoadingTargetView() is null");
        }

        initViewAndData(view);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        Log.i(sTag, "-onDestroyView--");
        ButterKnife.unbind(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        Log.i(sTag, "-onDestroy--");
        // DESTROY is emitted before the RxBus composite is unsubscribed, so it is sent while those
        // subscriptions are still active.
        lifecycleSubject.onNext(RxLifeCycleEvent.DESTROY);
        if (isBindRxBus()) {
            RxSubscriptions.unsubscribe(new Subscription[]{rxSubscription});
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        Log.i(sTag, "-onDetach--");
        try {
            // Uses reflection to set the support Fragment's private mChildFragmentManager field to
            // null when the fragment detaches. If the field is not found or cannot be written,
            // onDetach throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    protected abstract int getContentViewLayoutId();

    protected abstract View getLoadingTargetView();

    protected abstract void initViewAndData(View rootView);

    protected abstract void initRxBus();

    protected abstract boolean isBindRxBus();

    @Override
    public void toggleShowLoading(boolean isLoading, String msg) {
        checkNotNull();
        mStateViewHelperController.toggleShowLoading(isLoading, msg);
    }

    @Override
    public void toggleShowLoadingDialog(boolean showLoadingDialog) {
        checkNotNull();
        mStateViewHelperController.toggleShowLoadingDialog(showLoadingDialog);
    }

    @Override
    public void toggleShowEmpty(boolean isEmpty, String msg, View.OnClickListener onClickListener) {
        checkNotNull();
        mStateViewHelperController.toggleShowEmpty(isEmpty, msg, onClickListener);
    }

    @Override
    public void toggleShowError(boolean isError, String msg, View.OnClickListener onClickListener) {
        checkNotNull();
        mStateViewHelperController.toggleShowError(isError, msg, onClickListener);
    }

    @Override
    public void toggleNetworkError(boolean isNetworkError, View.OnClickListener onClickListener) {
        checkNotNull();
        mStateViewHelperController.toggleNetworkError(isNetworkError, onClickListener);
    }

    @Override public void showSignOtherDevice(String msg) {
        // Uses the context saved in onAttach. getActivity returns null once the fragment is
        // detached, so this must be called while it is attached.
        ToastUtils.show(mContext, msg);
        getActivity().finish();
    }

    /**
     * Shared guard for the toggle methods above. Its message points to getLoadingTargetView as the
     * usual cause.
     */
    private void checkNotNull() {
        if (mStateViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for loading, forget override " +
                    "getLoadingTargetView()?");
        }
    }
}
