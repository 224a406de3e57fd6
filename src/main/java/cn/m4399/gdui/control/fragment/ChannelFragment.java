/*
 * Base screen for one payment channel: it shows the purchase, amount, channel and description,
 * then drives the order through its request steps. initModel takes the order from the route,
 * builds the PayImpl from the factory and filters the preset amounts. initView then fills the
 * labels and sends pay and back clicks to the subclass onClick. A payment runs requestOrderSerial,
 * preCheck, ID-card validation and requestMarkAndSerial, then either startTransact or a result
 * screen, while a transparent shadow layer blocks input.
 */
package cn.m4399.gdui.control.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.gdui.R;
import cn.m4399.gdui.control.fragment.concrete.AllChannelsFragment;
import cn.m4399.gdui.control.fragment.handler.BackEventHandler;
import cn.m4399.gdui.view.BillingButton;
import cn.m4399.gdui.view.item.MoneyItem;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.channel.Channel;
import cn.m4399.giabmodel.payimpl.PayImpl;
import cn.m4399.support.ULog;
import cn.m4399.support.UString;

import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class ChannelFragment extends BaseFragment implements View.OnClickListener, BackEventHandler {

    /**
     * Fixed amount passed to getCurrencyEqu for the exchange formula label in
     * showChannelIndicator.
     */
    private static final int DISPLAY_MONEY = 10;

    protected BillingButton mBtnGotoPay;
    /**
     * Built by the route's factory in initModel, and left null when checkIfAbort stops the flow.
     */
    protected PayImpl mPayImpl;
    /**
     * Preset amounts within the configured upper limit, each flagged with whether it reaches the
     * channel minimum.
     */
    protected List<MoneyItem> mMoneyItems;

    @Override
    protected void initModel() {
        mOrder = mRoute.getOrder();
        // Everything after this needs a non-null mOrder, so it runs only when checkIfAbort reports
        // no error.
        if (!checkIfAbort()) {
            mPayImpl = mRoute.getFactory()
                             .createPayImpl(getActivity(), mOrder.getChannelId());
            filterAvailableHandyMoney();
        }
    }

    /**
     * Parses each entry of the channel's comma-separated handy money with 0 as the fallback. It
     * drops entries above the upper limit and keeps the rest, enabled only when they reach
     * getMinAllow. Example: "10,50,500" with upper limit 100 and minimum 20 gives 10 disabled and
     * 50 enabled, and 500 is dropped.
     */
    protected void filterAvailableHandyMoney() {
        String[] moneys = getChannel().getHandyMoney().toString().split(",");
        mMoneyItems = new ArrayList<MoneyItem>();
        int upperLimit = getGiabContext().getPayConfig().getUpperLimit();
        for (int i = 0; i < moneys.length; i++) {
            int money = UString.parseInt(moneys[i], 0);
            if (money <= upperLimit) {
                mMoneyItems.add(new MoneyItem(money,
                                              mOrder.getCurrencyEqu(money),
                                              money >= getMinAllow()));
            }
        }
    }

    protected abstract int getLayoutId();

    protected Channel getChannel() {
        return getGiabContext().getPayConfig()
                               .getChannel(mOrder.getChannelId());
    }

    @Override
    protected void initView() {
        // Both listeners are this fragment, so subclasses tell the pay button and the back area
        // apart in onClick.
        mBtnGotoPay = (BillingButton) mRootView.findViewById(R.id.m4399_gdui_fl_goto_pay);
        mBtnGotoPay.setOnClickListener(this);

        mBackArea = (LinearLayout) mRootView.findViewById(R.id.m4399_gdui_title_back_area);
        mBackArea.setOnClickListener(this);

        showPurchase();
        showCurrencyEqu();
        showOrderDesc();
        showChannelIndicator();
    }

    @Override
    public boolean handleBackEvent() {
        // While the order is being created or transacted, back cancels the pay impl and resets the
        // status, shadow and button, then returns true to consume the event. Otherwise the cancel
        // result is reported and false lets the back event go on.
        if (mOrder.isCreating() || mOrder.onTransacting()) {
            mOrder.updateStatus(1);
            mPayImpl.cancel();
            hideShadowLayer();
            mBtnGotoPay.onNormalState();
            return true;
        }

        notifyCanceled();
        return false;
    }

    protected void notifyCanceled() {
        // Reports a non-success result with code 1 and the model's cancel text for the current
        // order.
        Result result = new Result(1,
                                   false,
                                   getGiabContext().getString(cn.m4399.giabmodel.R.string.m4399_giabmodel_result_tip_cancel));

        getGiabContext().onIabFinished(result, mOrder);
    }

    private void showPurchase() {
        TextView tvPurchase = (TextView) mRootView.findViewById(R.id.m4399_gdui_purchase_name);
        String purchase = mOrder.getPurchase();
        if (purchase != null) {
            tvPurchase.setText(purchase);
        }
    }

    private void showCurrencyEqu() {
        TextView tvPurchaseFee = (TextView) mRootView.findViewById(R.id.m4399_gdui_purchase_fee);
        tvPurchaseFee.setText(mOrder.getMoneyInfo());
    }

    private void showChannelIndicator() {
        Channel channel = getGiabContext().getPayConfig()
                                          .getChannel(mOrder.getChannelId());

        NetworkImageView channelIco = (NetworkImageView) mRootView.findViewById(R.id.m4399_gdui_channel_ico);
        channelIco.setImageUrl(channel.getIcoUrl(), GiabContext.getRequestQueue()
                                                               .getImageLoader());
        channelIco.setDefaultImageResId(R.mipmap.m4399_gdui_default_channel_ico);
        TextView tvChannelName = (TextView) mRootView.findViewById(R.id.m4399_gdui_channel_name);
        tvChannelName.setText(channel.getShortName());
        TextView tvFormula = (TextView) mRootView.findViewById(R.id.m4399_gdui_channel_formula);
        if (getGiabContext().getGiabConfig().shouldShowCurrencyRate()) {
            tvFormula.setText(getString(R.string.m4399_gdui_channel_formula,
                                        mOrder.getCurrencyEqu(DISPLAY_MONEY)));
        } else {
            // INVISIBLE keeps the label's space, so the bar layout does not shift when rates are
            // hidden.
            tvFormula.setVisibility(View.INVISIBLE);
        }

        mRootView.findViewById(R.id.m4399_gdui_channel_bar)
                 .setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // Pushed on top of this screen, with the current channel id under the key
                         // current_channel.
                         Bundle args = new Bundle();
                         args.putString("current_channel", mOrder.getChannelId());
                         Fragment fragment = new AllChannelsFragment();
                         fragment.setArguments(args);
                         pushFragment(fragment);
                     }
                 });
    }

    private void showOrderDesc() {
        TextView tvOrderDesc = (TextView) mRootView.findViewById(R.id.m4399_gdui_tv_order_desc);
        // Layouts without this view, and orders without a description, leave the label untouched.
        if (mOrder.hasDescription() && tvOrderDesc != null) {
            tvOrderDesc.setText(buildOrderDesc(tvOrderDesc));
        }
    }

    private SpannableStringBuilder buildOrderDesc(TextView tvOrderDesc) {
        SpannableStringBuilder builder;
        String orderDesc = mOrder.getDescription();
        builder = new SpannableStringBuilder(orderDesc);

        // A non-empty description becomes "[holder] " plus the text, and an ImageSpan draws the
        // header icon, one line-height square, over the placeholder. An empty description is used
        // as it is.
        if (!TextUtils.isEmpty(orderDesc)) {
            builder = new SpannableStringBuilder("[holder]" + " " + orderDesc);
            Drawable drawableErrorHeader = getResources().getDrawable(
                R.mipmap.m4399_gdui_ic_order_desc_header);
            drawableErrorHeader.setBounds(0,
                                          0,
                                          tvOrderDesc.getLineHeight(),
                                          tvOrderDesc.getLineHeight());
            ImageSpan imageSpan = new ImageSpan(drawableErrorHeader);
            builder.setSpan(imageSpan, 0, "[holder]".length(),
                            34);
        }
        return builder;
    }

    protected int getMinAllow() {
        return getChannel().getMinAllow(mOrder.getRefer(), mOrder.hasCommodity());
    }

    int getMaxAllow() {
        return getChannel().getMaxAllow(mOrder.getRefer());
    }

    protected void onMoneyChanged(int money) {
        mOrder.resetMoney(money);
        showPurchase();
        showCurrencyEqu();
    }

    /**
     * Returns true only for a successful pre-check whose code is not 30. A failure shows its
     * message as a toast. Code 30 also reports the result and finishes the activity, whether or
     * not it succeeded. Example: success with code 30 shows no toast, yet ends the flow and
     * returns false.
     */
    protected boolean preCheck() {
        Result result = mPayImpl.preTransact(mOrder);
        if (!result.isSuccess()) {
            toastMessage(result.getMessage());
        }

        boolean yes = result.getCode() != 30 && result.isSuccess();
        if (result.getCode() == 30) {
            getGiabContext().onIabFinished(result, mOrder);
            getActivity().finish();
        }
        return yes;
    }

    protected void requestOrderSerial() {
        if (!preCheck()) {
            return;
        }

        // Validation progress puts the button in its billing state and covers the screen with the
        // shadow layer. Only success goes on to request the serial; failure restores both.
        mOrder.validateIdCard(getActivity(), new GiabObserver() {
            @Override
            public void onProgress(String msg, int process) {
                mBtnGotoPay.onBillingState();
                showShadowLayer();
            }

            @Override
            public void onFinished(Result result) {
                if (result.isSuccess()) {
                    requestMarkAndSerial();
                } else {
                    mBtnGotoPay.onNormalState();
                    hideShadowLayer();
                }
            }
        });
    }

    private void requestMarkAndSerial() {
        // The order is marked -2 for the length of the request and -1 once a reply arrives for an
        // order that is not cancelled.
        mOrder.updateStatus(-2);
        mOrder.requestSerial(getActivity(), new GiabObserver() {
            @Override
            public void onProgress(String msg, int process) {
                // does nothing
            }

            @Override
            public void onFinished(Result result) {
                // A reply for an order that reports cancelled only sends the cancel result and
                // leaves the button and shadow untouched.
                if (mOrder.isCancelled()) {
                    notifyCanceled();
                    return;
                }

                mOrder.updateStatus(-1);
                mBtnGotoPay.onNormalState();
                hideShadowLayer();
                ULog.d(result);
                // Success starts the transaction, and so does channel id "0" even on failure. Code
                // 30 reports and toasts. Any other failure is reported for a reusable order, or
                // otherwise shown on the factory's result screen.
                if (result.isSuccess()) {
                    startTransact(result);
                } else if (result.getCode() == 30) {
                    getGiabContext().onIabFinished(result, mOrder);
                    toastMessage(result.getMessage());
                } else if ("0".equals(mOrder.getChannelId())) {
                    startTransact(result);
                } else {
                    if (mOrder.reusable()) {
                        getGiabContext().onIabFinished(result, mOrder);
                        toastMessage(result.getMessage());
                    } else {
                        pushFragment(mRoute.getFactory()
                                           .createResultFragment(result));
                    }
                }
            }
        });
    }

    /**
     * The base step only sets status 2; subclasses can override it.
     */
    protected void startTransact(Result result) {
        mOrder.updateStatus(2);
    }

    /**
     * With a reusable marker, code 24 sets status 3 and shows the result screen, while other codes
     * toast and report. Without one, code 1 sets status 1, other codes set 3, and the result
     * screen is always shown.
     */
    protected void onTransactAbnormal(Result result) {
        int errorCode = result.getCode();
        if (getGiabContext().getMarker().reusable()) {
            if (errorCode == 24) {
                mOrder.updateStatus(3);
                pushFragment(mRoute.getFactory()
                                   .createResultFragment(result));
            } else {
                toastMessage(result.getMessage());
                getGiabContext().onIabFinished(result, mOrder);
            }
        } else {
            int status;
            if (errorCode == 1) {
                status = 1;
            } else {
                status = 3;
            }
            mOrder.updateStatus(status);
            pushFragment(mRoute.getFactory()
                               .createResultFragment(result));
        }
    }

    protected void showShadowLayer() {
        if (mTvShadow == null) {
            mTvShadow = createShadowLayer();
        }

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        FrameLayout fragmentContainer = (FrameLayout) getActivity().findViewById(R.id.m4399_gdui_fragment_container);
        if (fragmentContainer == null) {
            return;
        }
        // Removing first keeps a repeated call from adding a view that already has a parent, which
        // addView rejects.
        fragmentContainer.removeViewInLayout(mTvShadow);
        fragmentContainer.addView(mTvShadow);
    }

    protected void hideShadowLayer() {
        if (mTvShadow == null) {
            return;
        }

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        FrameLayout fragmentContainer = (FrameLayout) getActivity().findViewById(R.id.m4399_gdui_fragment_container);
        if (fragmentContainer == null) {
            return;
        }
        fragmentContainer.removeView(mTvShadow);
    }

    private TextView mTvShadow;

    private TextView createShadowLayer() {
        TextView tvShadow = new TextView(getActivity());
        tvShadow.setGravity(Gravity.CENTER);
        // Full-size, fully transparent, clickable and focusable, so while it is shown it takes
        // touches meant for the views underneath.
        tvShadow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                            ViewGroup.LayoutParams.MATCH_PARENT));
        tvShadow.setBackgroundColor(0x0);
        tvShadow.setFocusable(true);
        tvShadow.setClickable(true);
        return tvShadow;
    }

}
