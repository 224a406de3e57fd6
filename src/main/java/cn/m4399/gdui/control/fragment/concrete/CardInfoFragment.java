/*
 * Runs the card-payment step, where the user enters a card serial and password for the order's
 * channel. initModel creates the pay implementation for that channel. The pay button stores both
 * fields as order extras and requests an order serial. startTransact then runs the payment, and
 * its result, successful or not, leads to the inquiry fragment. Back handling cancels an in-flight
 * order or returns to the channel fragment.
 */
package cn.m4399.gdui.control.fragment.concrete;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.api.GiabObserver;
import cn.m4399.gdui.R;
import cn.m4399.gdui.control.fragment.BaseFragment;
import cn.m4399.gdui.control.fragment.ChannelFragment;
import cn.m4399.gdui.view.BillingButton;
import cn.m4399.giabmodel.Result;

import org.json.JSONObject;

/**
 * This class represents the UI of inputting card information.
 */
public class CardInfoFragment extends ChannelFragment {
    private EditText mEdtCardSerial;
    private EditText mEdtCardPsword;

    @Override
    protected int getLayoutId() {
        return R.layout.m4399_gdui_fragment_card_info;
    }

    @Override
    protected void initModel() {
        mOrder = mRoute.getOrder();
        if (!checkIfAbort()) {
            mPayImpl = mRoute.getFactory().createPayImpl(getActivity(), mOrder.getChannelId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initModel();
        if (!checkIfAbort()) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            initView();
            return mRootView;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Always consumes back. While the order is creating or transacting, it sets status 1, cancels
     * the pay implementation and restores the button; it goes to inquiry only if the order still
     * reports transacting afterwards.
     */
    @Override
    public boolean handleBackEvent() {
        if (mOrder.isCreating() || mOrder.onTransacting()) {
            mOrder.updateStatus(1);

            mPayImpl.cancel();
            hideShadowLayer();
            mBtnGotoPay.onNormalState();

            if (mOrder.onTransacting()) {
                replaceFragment(mRoute.getFactory().createInquiryFragment());
            }
        } else {
            replaceFragment(mRoute.getFactory().createChannelFragment(mOrder.getChannelId()));
        }

        return true;
    }

    @Override
    protected void initView() {
        TextView cardChannelName = (TextView) mRootView.findViewById(R.id.m4399_gdui_tv_channel_name);
        cardChannelName.setText(getCardChannelName(mOrder.getChannelId()));

        TextView costMoney = (TextView) mRootView.findViewById(R.id.m4399_gdui_tv_cost_money);
        costMoney.setText(getString(R.string.m4399_gdui_money_formatter, mOrder.getMoney()));
        TextView cardMoneyInfo = (TextView) mRootView.findViewById(R.id.m4399_gdui_currency_amount);
        cardMoneyInfo.setText(mOrder.getMoneyInfo());

        mEdtCardSerial = (EditText) mRootView.findViewById(R.id.mc_edt_card_serial);
        mEdtCardPsword = (EditText) mRootView.findViewById(R.id.mc_edt_card_psword);

        mBtnGotoPay = (BillingButton) mRootView.findViewById(R.id.m4399_gdui_fl_goto_pay);
        mBtnGotoPay.setOnClickListener(this);
        mBtnGotoPay.setText(R.string.m4399_gdui_confirm_pay);

        mBackArea = (LinearLayout) mRootView.findViewById(R.id.m4399_gdui_title_back_area);
        mBackArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m4399_gdui_title_back_area) {
            replaceFragment(mRoute.getFactory().createChannelFragment(mOrder.getChannelId()));
        } else if (id == R.id.m4399_gdui_fl_goto_pay) {
            // Card serial and password travel to the pay implementation as order extras under the
            // keys "kastr" and "kapwd".
            mOrder.putExtra("kastr", mEdtCardSerial.getText().toString());
            mOrder.putExtra("kapwd", mEdtCardPsword.getText().toString());

            requestOrderSerial();
        }
    }

    /**
     * Passes the parent's result through unchanged, hiding the keyboard only when that result is
     * true.
     */
    @Override
    protected boolean preCheck() {
        boolean invalid = super.preCheck();
        if (invalid)
            hideSoftKeyboard();
        return invalid;
    }

    /**
     * Both fields' window tokens are passed, so the keyboard is hidden whichever field opened it.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mEdtCardSerial.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(mEdtCardPsword.getWindowToken(), 0);
        }
    }

    /**
     * Builds the display name of the card channel; mobile cards use their operator's name.
     */
    private String getCardChannelName(String channel) {
        int nameRId;
        if (TextUtils.equals(channel, "73")) {
            nameRId = R.string.m4399_giabmodel_yidong;
        } else if (TextUtils.equals(channel, "74")) {
            nameRId = R.string.m4399_giabmodel_liantong;
        } else if (TextUtils.equals(channel, "75")) {
            nameRId = R.string.m4399_giabmodel_dianxin;
        } else {
            return getGiabContext().getPayConfig().getChannel(channel).getShortName();
        }

        return getString(R.string.m4399_gdui_card_formatter, getString(nameRId));
    }

    /**
     * Progress callbacks show the shadow layer and the billing state on the button. On finish, the
     * order gets status 2 for success or 3 otherwise, and the result data, cast to String, is
     * handed to the inquiry fragment in either case.
     */
    @Override
    protected void startTransact(Result result) {
        super.startTransact(result);

        mPayImpl.transact(new GiabObserver() {

            @Override
            public void onProgress(String action, int progress) {
                showShadowLayer();
                mBtnGotoPay.onBillingState();
            }

            @Override
            public void onFinished(Result result) {
                int stat;
                if (result.isSuccess()) {
                    stat = 2;
                } else {
                    stat = 3;
                }
                mOrder.updateStatus(stat);

                String data = (String) result.getData();
                BaseFragment fragment = mRoute.getFactory().createInquiryFragment(data);
                CardInfoFragment.this.replaceFragment(fragment);
            }
        }, mOrder, (JSONObject) result.getData());
    }
}
