/*
 * Shows a dialog fragment that asks for an exchange target number twice, as a mobile or a QQ
 * number depending on the coin type, and returns the confirmed value through a callback.
 * newInstance stores the coin type in the arguments and the mobile number in a field. onCreate
 * reads the type and forces the soft keyboard up, and onViewCreated sets the hint and prefill and
 * wires throttled button clicks. The positive click passes the number to the callback only when
 * both fields are non-empty and identical.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.utils.KeyboardUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ClickThrottle;

import rx.functions.Action1;

/**
 * 数据数据输入框dialog
 */
public class McExchangeDialogFragment extends DialogFragment {
    /**
     * Coin type value that selects the mobile-number hint and prefills the stored phone number.
     */
    public static final String TYPE_MOBILE_NUMBER = "0";
    /**
     * Coin type value that selects the QQ-number hint, with no prefill.
     */
    public static final String TYPE_QQ_NUMBER = "1";

    private String mCoinType;
    private String phone;

    @Bind(R.id.edit_dlg_exchange_number)
    EditText mExchangeNumber;
    @Bind(R.id.edit_dlg_exchange_second_number)
    EditText mExchangeNumber2;
    @Bind(R.id.btn_dlg_exchange_negative)
    TextView mNegativeBtn;
    @Bind(R.id.btn_dlg_exchange_positive)
    TextView mPositiveBtn;

    private onRequestExchangeCallBack exchangeCallBack;

    /**
     * Only coinType goes into the arguments; mobile is kept in a plain field, and requestType is
     * not stored.
     */
    public static McExchangeDialogFragment newInstance(String coinType, String requestType, String mobile) {
        McExchangeDialogFragment fragment = new McExchangeDialogFragment();
        Bundle args = new Bundle();
        args.putString("extra_offerwall_cointype", coinType);
        fragment.setArguments(args);
        fragment.phone = mobile;
        return fragment;
    }

    /**
     * Must be set before the positive button is pressed, since the positive click calls
     * exchangeCallBack without a null check.
     */
    public void setOnRequestExchangeCallBack(onRequestExchangeCallBack exchangeCallBack) {
        this.exchangeCallBack = exchangeCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
        mCoinType = getArguments().getString("extra_offerwall_cointype");
        // Forces the soft keyboard open as the fragment is created; onPause hides it again.
        toggleSoftInput();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mc4399_dialog_exchange_editor, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A coin type matching neither constant leaves the hint from the layout and no prefill.
        if (mCoinType.equals(TYPE_MOBILE_NUMBER)) {
            mExchangeNumber.setHint("请输入兑换的手机号码");
            mExchangeNumber.setText(phone);
        } else if (mCoinType.equals(TYPE_QQ_NUMBER)) {
            mExchangeNumber.setHint("请输入兑换的QQ号码");
        }
        mExchangeNumber.setSelectAllOnFocus(true);
        mExchangeNumber.requestFocus();

        // Both buttons go through ClickThrottle, so rapid repeated taps are filtered before these
        // actions run.
        ClickThrottle.throttleClick(mNegativeBtn, new Action1<Object>() {
            @Override
            public void call(Object o) {
                dismiss();
            }
        });

        ClickThrottle.throttleClick(mPositiveBtn, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Checks run in order and stop at the first failure: first field empty, then
                // second field empty, then the two values differ.
                if (StringUtils.isEmpty(mExchangeNumber.getText().toString())) {
                    ToastUtils.show(getActivity(), "请输入要充值的号码");
                    return;
                }

                if (StringUtils.isEmpty(mExchangeNumber2.getText().toString())) {
                    ToastUtils.show(getActivity(), "请输入确认号码");
                    return;
                }

                String firstInut = mExchangeNumber.getText().toString();

                // The comparison is exact, so "123" and "123 " count as different.
                if (!firstInut.equals(mExchangeNumber2.getText().toString())) {
                    ToastUtils.show(getActivity(), "两次输入内容不一致,请重新输入");
                    return;
                }

                // The callback receives the first field's text, which at this point equals the
                // second field's text.
                exchangeCallBack.sendNumber(firstInut);
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window title; onCreate also sets STYLE_NO_TITLE.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the dialog do not dismiss it; the negative button does.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;

    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(getDialog());
    }

    private void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        int flag = InputMethodManager.SHOW_FORCED;
        imm.toggleSoftInput(flag, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public interface onRequestExchangeCallBack {
        void sendNumber(String number);
    }
}
