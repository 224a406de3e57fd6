/*
 * Hosts the payment flow in one fragment container. On creation it builds an Order from the
 * launching intent's extras. If the pay configuration is not loaded yet, it first shows a
 * NetworkFragment that pulls the configuration; otherwise it goes straight to the first step
 * chosen by GduiFactory. Giab readiness is checked at creation and again on each resume, and a
 * failure reports result code 4 to GiabContext and finishes. Back presses go first to the current
 * step's BackEventHandler, and finish() turns the recharge memo into the activity result.
 */
package cn.m4399.gdui.control;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.view.WindowManager;
import android.widget.Toast;

import cn.m4399.api.GiabConfig;
import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.api.GiabResult;
import cn.m4399.gdui.R;
import cn.m4399.gdui.control.fragment.BaseFragment;
import cn.m4399.gdui.control.fragment.FragmentRoute;
import cn.m4399.gdui.control.fragment.concrete.AllChannelsFragment;
import cn.m4399.gdui.control.fragment.concrete.CardInfoFragment;
import cn.m4399.gdui.control.fragment.concrete.NetworkFragment;
import cn.m4399.gdui.control.fragment.concrete.ResultFragment;
import cn.m4399.gdui.control.fragment.handler.BackEventHandler;
import cn.m4399.gdui.control.fragment.handler.NetworkHandler;
import cn.m4399.giabmodel.PayConfig;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.order.Order;
import cn.m4399.support.ULog;

import java.util.List;

/**
 * This Activity is all the {@link Fragment}s' container.
 */
public class GduiActivity extends FragmentActivity implements FragmentRoute {
    /**
     * Null until onCreate passes its readiness check; checkIfAbort treats null as grounds to
     * abort.
     */
    private Order mOrder;
    private GduiFactory mFactory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // resize to inputMethod
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // This check comes before setContentView, so when GiabContext is not ready no UI is built;
        // code 4 and the restore-error message are reported with no bill.
        if (!isGiabReady()) {
            String msg = getApplicationContext().getString(R.string.m4399_gdui_restore_error);
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            GiabContext.getInstance().onIabFinished(new Result(4, false, msg), null);
            finish();
            return;
        }
        setContentView(R.layout.m4399_gdui_activity_main);

        mFactory = new GduiFactory(getApplicationContext());
        mOrder = mFactory.createNewOrder(getIntent().getExtras());
        // When PayConfig reports isNull, the configuration is pulled through initData first;
        // otherwise the flow starts at once.
        if (getPayConfig().isNull()) {
            initData();
        } else {
            startPayFlow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also run from onResumeFragments; after the first abort isFinishing() is true, so the
        // failure is not reported twice.
        checkIfAbort();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        checkIfAbort();
    }

    /**
     * If need to abort the flow.
     *
     * @return True if had already aborted, false or else.
     */
    private boolean checkIfAbort() {
        if (isFinishing()) {
            return true;
        }
        // Readiness can be lost after creation, so it is checked again here; a missing order or
        // factory aborts with the same code 4 result as onCreate.
        if (!isGiabReady() || mOrder == null || mFactory == null) {
            String msg = getApplicationContext().getString(R.string.m4399_gdui_restore_error);
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            GiabContext.getInstance().onIabFinished(new Result(4, false, msg), null);
            finish();
            return true;
        }
        return false;
    }

    /**
     * start first pay-flow's first step.
     */
    private void startPayFlow() {
        // The channel must be on the order before createFirstFragment reads it; "-1" leads to a
        // no-channel result step instead of a channel step.
        mOrder.setChannelId(mFactory.getFirstChannelId(mOrder.getRefer(), mOrder.hasCommodity()));
        ULog.v("New order created: %s", mOrder);

        BaseFragment firstFragment = mFactory.createFirstFragment(mOrder);
        // commitAllowingStateLoss lets this run from the network callback even after the activity
        // state was saved, at the risk of the transaction being lost on restore.
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_NONE)
                .replace(R.id.m4399_gdui_fragment_container, firstFragment)
                .commitAllowingStateLoss();
    }

    private void initData() {
        NetworkFragment networkFragment = new NetworkFragment();
        networkFragment.setNetworkHandler(new NetworkHandler() {
            @Override
            public void handle(GiabObserver observer) {
                getPayConfig().pullConfig(observer);
            }

            @Override
            public void onHandleFinished(Result result) {
                // The result may arrive after the activity started finishing or Giab stopped being
                // ready; in that case it is only logged and nothing starts.
                if (isFinishing() || !isGiabReady()) {
                    ULog.v("GduiActivity has finished or Giab not available....");
                } else if (result.isSuccess()) {
                    startPayFlow();
                } else {
                    // On failure only a toast is shown, and the network fragment stays in the
                    // container.
                    Toast.makeText(getApplicationContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_NONE)
                .replace(R.id.m4399_gdui_fragment_container, networkFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (checkIfAbort()) {
            return;
        }

        // Chooses which fragment to ask. It takes the first AllChannelsFragment, CardInfoFragment
        // or ResultFragment in the list, otherwise the last non-null entry. For example,
        // [NetworkFragment, null] gives NetworkFragment, and [X, CardInfoFragment, Y] gives
        // CardInfoFragment.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Fragment fragment = null;
        for (Fragment f : fragments) {
            if (f != null)
                fragment = f;
            if (f instanceof AllChannelsFragment
                    || f instanceof CardInfoFragment
                    || f instanceof ResultFragment) {
                fragment = f;
                break;
            }
        }
        // A handler that returns true consumes the press; otherwise the default back behaviour
        // runs.
        if (fragment != null && fragment instanceof BackEventHandler
                && ((BackEventHandler) fragment).handleBackEvent()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        Pair memo = GiabContext.getInstance().getRechargeMemo();
        // When present, the memo's first element is a GiabResult whose code becomes the activity
        // result; otherwise the result is RESULT_FIRST_USER.
        if (memo.first != null) {
            setResult(((GiabResult) memo.first).getCode());
        } else {
            setResult(RESULT_FIRST_USER);
        }
        super.finish();

        GiabConfig giabConfig = GiabContext.getInstance().getGiabConfig();
        // Called right after super.finish() so the slide-out animation applies to this exit.
        if (giabConfig != null && giabConfig.shouldUseSlideAnim())
            overridePendingTransition(R.anim.m4399_gdui_no_anim,
                    R.anim.m4399_gdui_fragment_slide_out_right);
    }

    private boolean isGiabReady() {
        return GiabContext.getInstance().isReady();
    }

    @Override
    public Order getOrder() {
        return mOrder;
    }

    @Override
    public GduiFactory getFactory() {
        // Built lazily so callers get a factory even when onCreate returned before creating one.
        if (mFactory == null) {
            mFactory = new GduiFactory(getApplicationContext());
        }

        return mFactory;
    }

    private PayConfig getPayConfig() {
        return GiabContext.getInstance().getPayConfig();
    }
}
