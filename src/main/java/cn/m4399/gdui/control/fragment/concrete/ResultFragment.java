/*
 * Shows the outcome of a payment and reports it once when the fragment's view is created.
 * onCreateView first runs initModel, which takes the order from the route and a Result from the
 * "pay_result" argument, stores the order as the latest one on success, and hands both to the
 * GiabContext. It then inflates the layout and fills in the status icon, prompt and purchase
 * details. On the first onResume an OrderTips request fills the progress bar and, when it
 * finishes, may replace the prompt and appends the warm tips, the hotline and the help url.
 * onDestroyView cancels a pending request, and back either restarts the flow or closes the
 * activity.
 */
package cn.m4399.gdui.control.fragment.concrete;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.gdui.R;
import cn.m4399.gdui.control.fragment.BaseFragment;
import cn.m4399.gdui.control.fragment.handler.BackEventHandler;
import cn.m4399.gdui.view.HelpUrlGroupView;
import cn.m4399.gdui.view.HotlineGroupView;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.order.OrderTips;
import cn.m4399.support.ULog;

public class ResultFragment extends BaseFragment implements View.OnClickListener, BackEventHandler {

    /**
     * Milliseconds the full progress bar stays visible before it is hidden.
     */
    private static final int DELAY_MILLIS = 400;
    /**
     * Keeps the tips request to the first onResume, so returning to the foreground does not append
     * the tips a second time.
     */
    private boolean mHasRefreshed;
    /**
     * Created lazily in refreshOrderTips and cleared in onDestroyView after cancel.
     */
    private OrderTips mOrderTips;
    private Result mResult;
    private ProgressBar mProgressBar;

    /**
     * @NOTES Override BaseFragment.
     */
    @Override
    protected void initModel() {
        mOrder = mRoute.getOrder();
        // Precondition: the arguments must carry a Result under "pay_result", because every later
        // step reads mResult.
        mResult = (Result) getArguments().getSerializable("pay_result");

        // Runs on every initModel call, before onCreateView checks for abort, so the outcome is
        // reported even when no layout is inflated.
        onPayFinished();
    }

    private void onPayFinished() {
        ULog.i("%s", mResult.toString());

        // Only a successful result updates the stored latest order, with its channel id and
        // amount.
        if (mResult.isSuccess()) {
            getGiabContext().getOrderPersister().updateLatestOrder(
                    mOrder.getChannelId(), mOrder.getMoney());
        }

        // The context receives every outcome, whether it is success, progress or failure.
        getGiabContext().onIabFinished(mResult, mOrder);
    }

    /**
     * @NOTES Override BaseFragment.
     */
    @Override
    protected void initView() {
        // The tips request fills this bar in onResume.
        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.m4399_gdui_green_spb);

        mBackArea = (LinearLayout) mRootView.findViewById(R.id.m4399_gdui_title_back_area);
        mBackArea.setOnClickListener(this);

        showImageIndicator();
        // Failed results show the failed prompt followed by the cause
        if (mResult.getCode() >= 3) {
            // For example, code 3 with message "X" shows the failed text followed by "X", while
            // codes 0 to 2 show "X" alone.
            showPrompt(getString(R.string.m4399_giabmodel_result_failed)
                    + mResult.getMessage());
        } else {
            showPrompt(mResult.getMessage());
        }

        showPurchaseInfo();

        // Unlike back, the finish button closes the activity whatever the result code is.
        mRootView.findViewById(R.id.m4399_gdui_btn_finished).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
    }

    /**
     * @NOTES Response for BaseFragment.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        initModel();

        // When checkIfAbort is true, neither the layout nor initView runs and the superclass view
        // is returned, although the result was already reported in initModel.
        if (!checkIfAbort()) {
            mRootView = inflater.inflate(R.layout.m4399_gdui_fragment_iab_result, container, false);

            initView();

            return mRootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mOrderTips) {
            ULog.v("Cancel order tips request...");
            mOrderTips.cancel();
            mOrderTips = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back area is registered with this listener in initView.
        if (view.getId() == R.id.m4399_gdui_title_back_area) {
            handleBackEvent();
        }
    }

    @Override
    public boolean handleBackEvent() {
        // @NOTES: press back key, start over again.
        if (GiabContext.getInstance().getMarker().reusable() &&
                24 != mResult.getCode()) {
            mOrder.reset(mOrder.getChannelId());
            replaceFragment(mRoute.getFactory().createFirstFragment(mOrder));
        } else {
            getActivity().finish();
        }

        return true;
    }

    private void showPrompt(String prompt) {
        // A null or empty prompt leaves the indicator text the layout already has.
        if (!TextUtils.isEmpty(prompt)) {
            TextView promptTextView = (TextView) mRootView.findViewById(R.id.tv_result_indicator);
            promptTextView.setText(prompt);
        }
    }

    private void showImageIndicator() {
        ImageView indicatorView = (ImageView) mRootView.findViewById(R.id.iv_result_indicator);
        // Code 0 gets the success image and code 2 the progress image. Every other code, 1 and 3
        // or above included, gets the failed image.
        switch (mResult.getCode()) {
            case 0:
                indicatorView.setImageResource(R.mipmap.m4399_gdui_ic_order_status_success);
                break;
            case 2:
                indicatorView.setImageResource(R.mipmap.m4399_gdui_ic_order_status_progress);
                break;
            default:
                indicatorView.setImageResource(R.mipmap.m4399_gdui_ic_order_status_failed);
                break;
        }
    }

    /**
     * Fills in three fields: the purchase text, the amount formatted through a string resource,
     * and the current user's name.
     */
    private void showPurchaseInfo() {
        // Show order fee.
        ((TextView) mRootView.findViewById(R.id.tv_order_purchase_fee))
                .setText(mOrder.getPurchase());

        // Show order value.
        ((TextView) mRootView.findViewById(R.id.tv_order_afford_money))
                .setText(getString(R.string.m4399_gdui_money_formatter,
                        mOrder.getMoney()));

        // Show account.
        ((TextView) mRootView.findViewById(R.id.tv_order_account_name))
                .setText(GiabContext.getInstance().getUser().getUname());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!mHasRefreshed) {
            refreshOrderTips();
            mHasRefreshed = true;
        }
    }

    private void refreshOrderTips() {
        // An existing OrderTips is reused, so the defaults below are built only once per instance.
        if (null == mOrderTips) {
            // Default tips come from the resources.
            String message = mResult.getMessage();
            String[] defaultTips = GiabContext.getAppContext().getResources()
                    .getStringArray(R.array.m4399_gdui_default_warm_tips);

            // Built from the order status, the result message and the default warm tips array in
            // the resources.
            mOrderTips = new OrderTips(mOrder.getStatus(), message, defaultTips);
        }

        mOrderTips.inquiryResult(mOrder.getChannelId(), new GiabObserver() {
            @Override
            public void onProgress(String message, int progress) {
                // At 100 the bar is filled and then hidden DELAY_MILLIS (400 ms) later. Any other
                // value only moves the bar.
                if (progress == 100) {
                    mProgressBar.setProgress(progress);
                    mProgressBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressBar.setVisibility(View.INVISIBLE);
                        }
                    }, DELAY_MILLIS);
                } else {
                    mProgressBar.setProgress(progress);
                }
            }

            @Override
            public void onFinished(Result result) {
                // The tips prompt replaces the current one only when the request succeeded and the
                // original code is below 3, so a failed result keeps its failure prompt.
                if (result.isSuccess() && mResult.getCode() < 3) {
                    showPrompt(mOrderTips.getPrompt());
                }

                // The warm tips are appended whatever the request's outcome.
                showWarmTips();
            }
        });
    }

    // Show warm tips when order is done, not matter succeeded or failed.
    private void showWarmTips() {
        LinearLayout tipsPanel = (LinearLayout) mRootView.findViewById(R.id.ll_warm_tips_container);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only a bottom margin is set, which spaces the rows added below.
        params.setMargins(0, 0, 0, GiabContext.getAppContext().getResources()
                .getDimensionPixelSize(R.dimen.m4399_gdui_warmtips_item_spacing));

        // Show warm tips.
        String[] tips = mOrderTips.getWarmTips();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Each tip is inflated without being attached, then added with the shared params so every
        // row gets the same spacing.
        for (String tip : tips) {
            TextView tipsView = (TextView) inflater.inflate(R.layout.m4399_gdui_textview_warmtips_item, tipsPanel, false);
            tipsView.setText(tip);
            tipsPanel.addView(tipsView, params);
        }

        // Show hotline tips.
        String hotlineTipsTpl = getString(R.string.m4399_gdui_warmtips_hotline_prefix, tips.length + 1);
        // The hotline template gets tips.length + 1 and the help url template tips.length + 2, so
        // the numbering runs on. With three tips, the hotline is item 4 and the help url is item
        // 5.
        HotlineGroupView hotlineView = new HotlineGroupView(getActivity(), hotlineTipsTpl, mOrderTips.getHotline());
        tipsPanel.addView(hotlineView, params);

        // Show help url tips.
        String helpUrlTipsTpl = getString(R.string.m4399_gdui_warmtips_helpurl_prefix, tips.length + 2);
        HelpUrlGroupView helpurlView = new HelpUrlGroupView(getActivity(), helpUrlTipsTpl, mOrderTips.getHelpUrl());

        tipsPanel.addView(helpurlView, params);
    }
}
