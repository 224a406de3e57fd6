/*
 * Payment screen that pays from the platform currency balance. initView shows the balance from
 * GiabContext; a negative value means it is unknown, so paying is disabled and a refresh button
 * loads it again. The pay button calls requestOrderSerial. startTransact shows a loading state,
 * waits one second, then runs the pay implementation and pushes a result page. A failed
 * transaction is shown as a progress result with a fallback serial, not as a failure.
 */
package cn.m4399.gdui.control.fragment.concrete;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.gdui.R;
import cn.m4399.gdui.control.fragment.BaseFragment;
import cn.m4399.gdui.control.fragment.NormalFragment;
import cn.m4399.giabmodel.Result;

import org.json.JSONObject;

public class YoubiFragment extends NormalFragment {

    /**
     * Reloaded on each progress callback of the balance refresh and used to spin the refresh
     * button.
     */
    private RotateAnimation mRotateAnimation;

    // Override the method defined in NormalFragment.
    @Override
    protected int getLayoutId() {
        return getGiabContext().getPayConfig().isSupportExcess()
                ? R.layout.m4399_gdui_fragment_youbi_excess
                : R.layout.m4399_gdui_fragment_youbi_noexcess;
    }

    // Override the method defined in NormalFragment.
    @Override
    protected void initView() {
        super.initView();

        final ImageButton btnRefresh =
                (ImageButton) mRootView.findViewById(R.id.m4399_gdui_btn_refresh_balance);
        final TextView tvBalance =
                (TextView) mRootView.findViewById(R.id.m4399_gdui_tv_youbi_balance);

        // A negative balance is treated as unknown and takes the branch below.
        int money = getGiabContext().getPlatformCurrency().getBalance();
        if (money < 0) {
            tvBalance.setText(R.string.m4399_gdui_youbi_balance_unknown);
            btnRefresh.setVisibility(View.VISIBLE);
            // Paying stays disabled until a refresh reports a usable balance.
            mBtnGotoPay.setEnabled(false);
            btnRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // 刷新余额
                    GiabContext.getInstance().getPlatformCurrency()
                            .refreshBalance(new GiabObserver() {
                                @Override
                                public void onProgress(String s, int i) {
                                    // Each progress callback loads a fresh animation and restarts
                                    // the spin on the refresh button.
                                    mRotateAnimation = (RotateAnimation) AnimationUtils
                                            .loadAnimation(
                                                    getContext().getApplicationContext(),
                                                    cn.m4399.giabmodel.R.anim
                                                            .m4399_gdui_captcha_refresh_animation);

                                    btnRefresh.startAnimation(mRotateAnimation);
                                }

                                @Override
                                public void onFinished(Result result) {
                                    // The spin stops on every finish, whether the refresh
                                    // succeeded or failed.
                                    btnRefresh.clearAnimation();

                                    int balance = getGiabContext()
                                            .getPlatformCurrency().getBalance();
                                    // The int balance is compared as a float with 0. Only a
                                    // successful refresh with a balance above 0 shows the amount,
                                    // hides the button and enables paying. For example, success
                                    // with a balance of 0 keeps the unknown text and leaves paying
                                    // disabled.
                                    if (result.isSuccess() && balance > 0f) {
                                        tvBalance.setText(
                                                getString(R.string
                                                        .m4399_gdui_youbi_balance_formatter, balance));
                                        btnRefresh.setVisibility(View.GONE);
                                        mBtnGotoPay.setEnabled(true);
                                    }
                                }
                            });
                }
            });
        } else {
            // A balance of 0 or more is shown directly, and the pay button keeps the state
            // super.initView gave it.
            tvBalance.setText(getString(R.string.m4399_gdui_youbi_balance_formatter, money));
            btnRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * @NOTES Response for NormalFragment.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m4399_gdui_title_back_area) {
            getActivity().onBackPressed();
        } else if (id == R.id.m4399_gdui_fl_goto_pay) {
            requestOrderSerial();
        }
    }

    // Override the method defined in NormalFragment.
    @Override
    protected void startTransact(final Result result) {
        // The superclass step runs before the loading state is shown.
        super.startTransact(result);

        showShadowLayer();
        mBtnGotoPay.onBillingState();

        // Wait a while before transacting, so the loading prompt shows.
        mRootView.postDelayed(new Runnable() {
            // Runs on the view's handler about 1000 ms after posting. transact gets the JSONObject
            // carried as the data of the Result passed to startTransact.
            @Override
            public void run() {
                // Using youbi pay implementation to transact.
                mPayImpl.transact(new GiabObserver() {

                    @Override
                    public void onProgress(String s, int i) {
                    }

                    @Override
                    public void onFinished(Result result) {
                        BaseFragment nextFragment;
                        // On failure the order's status is not updated. Its serial becomes a
                        // resource string, and the result page gets a code-2 progress Result
                        // flagged as success.
                        if (!result.isSuccess()) {
                            mOrder.updateSerial(getString(R.string.m4399_gdui_youbi_balance_no_porder));
                            nextFragment = mRoute.getFactory().createResultFragment(
                                    new Result(2, true,
                                            R.string.m4399_giabmodel_result_common_progress));
                        } else {
                            // On success the order takes its status code and serial from the
                            // returned Result, whose data must be a String.
                            mOrder.updateStatus(result.getCode());
                            mOrder.updateSerial((String) result.getData());

                            nextFragment = mRoute.getFactory().createResultFragment(result);
                        }
                        // One result page is pushed for each finished transaction, whichever
                        // branch ran.
                        pushFragment(nextFragment);
                    }
                }, mOrder, (JSONObject) result.getData());
            }
        }, 1000);
    }
}
