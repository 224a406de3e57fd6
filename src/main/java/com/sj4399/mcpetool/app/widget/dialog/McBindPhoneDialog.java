/*
 * Shows a dialog for binding a phone number: the user requests an SMS code, then submits the
 * number with that code. Taps on the send-code, ok and cancel views all go to onClick. For the two
 * request views, onClick reads and formats the phone field, validates the input, checks
 * connectivity, and calls the sundry service on an IO thread, with results handled on the main
 * thread. A successful code request starts a one-second countdown, driven by countDownTask and
 * CountDownCallback, that keeps the send-code view disabled. A successful bind posts a NameEvent
 * on RxBus and closes the dialog; a failed result of either request becomes a toast through
 * failed().
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.KeyboardUtils;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.data.source.enums.MessageCode;
import com.sj4399.mcpetool.events.NameEvent;
import com.sj4399.mcpetool.exception.StolenLogin;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class McBindPhoneDialog extends Dialog implements View.OnClickListener {

    /**
     * Color used by formatCountDownText for the digits of the remaining seconds.
     */
    private static final int COUNT_DOWN_COLOR = Color.parseColor("#f85050");

    private TextView text_get_verify_code;
    private EditText edit_phone_number;
    private EditText edit_verify_code;

    private TextView ok;
    private TextView cancel;

    /**
     * Builds the views and wires the listeners at construction time, so all view fields are
     * non-null before show() or onClick can run.
     */
    public McBindPhoneDialog(Context context) {
        super(context, android.R.style.Theme_Holo_Dialog_NoActionBar);

        setContentView(R.layout.mc4399_dialog_bind_phone);
        // Back and outside taps do not close the dialog; only the cancel view or a successful bind
        // does.
        setCancelable(false);
        edit_phone_number = (EditText) findViewById(R.id.edit_phone_number);
        edit_verify_code = (EditText) findViewById(R.id.edit_verify_code);
        text_get_verify_code = (TextView) findViewById(R.id.text_get_verify_code);

        ok = (TextView) findViewById(R.id.ok);
        cancel = (TextView) findViewById(R.id.cancel);

        initEvents();
    }

    private void initEvents() {
        text_get_verify_code.setOnClickListener(this);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Returns the value stored by setPhoneNumber, not the current text of the phone field.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public McBindPhoneDialog setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    /**
     * Read only by show() to prefill the phone field; onClick uses its own local of the same name,
     * read from the field.
     */
    private String phoneNumber;

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Hides the soft keyboard whenever the dialog window loses focus, for example when a toast or
     * another window takes over.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    /**
     * Prefills the phone field when a number was supplied, and focuses it with select-all so
     * typing replaces the prefilled text.
     */
    @Override
    public void show() {
        if (!StringUtils.isEmpty(phoneNumber)) {
            edit_phone_number.setText(phoneNumber);
        }
        edit_phone_number.setSelectAllOnFocus(true);
        edit_phone_number.requestFocus();
        edit_phone_number.setCursorVisible(true);
        super.show();
    }

    @Override
    public void onClick(View v) {
        // The formatted number from this step is what both the send-code and the bind request
        // receive.
        String phoneNumber = edit_phone_number.getText().toString();
        if (!StringUtils.isBlank(phoneNumber)) {
            phoneNumber = StringUtils.formatPhoneNumber(phoneNumber);
        }

        switch (v.getId()) {
            case R.id.text_get_verify_code:

                // The same raw field text is validated again inside invalidPhone, which also puts
                // an error on the field.
                if (invalidPhone()) {
                    return;
                }

                if (!NetworkUtils.isConnected(getContext())) {
                    ToastUtils.show(getContext(), ResourceUtils.getString(R.string.network_unconnect), true);
                    return;
                }

                // Disabled while the request is in flight, so repeated taps do not send several
                // SMS requests.
                text_get_verify_code.setEnabled(false);
                ServiceFactory.getSundryService()
                        .sendVerifyMessage(phoneNumber)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BaseResult>() {
                            @Override
                            public void call(BaseResult result) {
                                // Re-enabled first so a failed result leaves the view usable; on
                                // success it is disabled again right below, and the countdown
                                // takes it over.
                                text_get_verify_code.setEnabled(true);
                                StolenLogin.checkLogin(result);
                                if (ResponseCodeMessages.isSuccessResponse(result)) {

                                    text_get_verify_code.setEnabled(false);
                                    ToastUtils.show(getContext(), "短信发送成功");
                                    // The message's what value carries the remaining count;
                                    // CountDownCallback decrements it on each delivery.
                                    countDownTask.sendEmptyMessage(COUNT_DOWN_SECONDS);
                                } else {
                                    failed(result);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                StolenLogin.handleLoginError(getContext(), throwable);
                                text_get_verify_code.setEnabled(true);
                                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(throwable);
                            }
                        });
                break;

            case R.id.ok:
                if (invalidPhone() || invalidVerifyCode()) {
                    return;
                }

                KeyboardUtils.hideSoftInput(this);
                if (!NetworkUtils.isConnected(getContext())) {
                    ToastUtils.show(getContext(), ResourceUtils.getString(R.string.network_unconnect), true);
                    return;
                }

                // Captured as a final local so the success callback can post the bound number
                // after onClick has returned.
                final String number = phoneNumber;
                ServiceFactory.getSundryService()
                        .bind(phoneNumber, edit_verify_code.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BaseResult>() {
                            @Override
                            public void call(BaseResult result) {
                                if (ResponseCodeMessages.isSuccessResponse(result)) {
                                    // 绑定成功,发送事件.
                                    ToastUtils.show(getContext(), "绑定成功!");
                                    RxBus.getInstance().post(new NameEvent(number));
                                    // Closes the dialog only on success; on a failed result the
                                    // user can correct the code and retry.
                                    cancel();
                                } else {
                                    failed(result);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A bind error goes to the login error handler, shows the network
                                // error toast and is printed. The dialog stays open.
                                StolenLogin.handleLoginError(getContext(), throwable);
                                ToastUtils.show(getContext(), R.string.error_network_invalid);
                                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(throwable);
                            }
                        });
                break;

            case R.id.cancel:
                // The keyboard is hidden before cancel() so it does not stay on screen after the
                // dialog closes.
                KeyboardUtils.hideSoftInput(this);
                cancel();
                break;
        }
    }

    /**
     * Returns true only when the field is not blank and formatPhoneNumber yields null; it then
     * shows an error and focuses the field. Blank input returns false, so it is not flagged here.
     */
    private boolean invalidPhone() {
        String phoneNumber = edit_phone_number.getText().toString();
        boolean invalidPhone = false;
        if (!StringUtils.isBlank(phoneNumber)) {
            phoneNumber = StringUtils.formatPhoneNumber(phoneNumber);

            if (phoneNumber == null) {
                edit_phone_number.setError("无效的手机号码");
                edit_phone_number.requestFocus();
                invalidPhone = true;
            }
        }
        return invalidPhone;
    }

    private boolean invalidVerifyCode() {
        String verifyCode = edit_verify_code.getText().toString();
        boolean invalidVerifyCode = false;
        // The code must be exactly six digits: "123456" passes, while "12345", "1234567" and
        // "12a456" fail.
        if (!verifyCode.matches("^\\d{6}$")) {
            edit_verify_code.setError("无效的短信验证码");
            edit_verify_code.requestFocus();
            invalidVerifyCode = true;
        }
        return invalidVerifyCode;
    }

    /**
     * Counts down by re-posting a message to itself. With a start value of 60, the first delivery
     * shows 59, and each later delivery one second apart shows one less. When the value reaches
     * -1, the view is re-enabled and its label is restored, so the digits 59 through 0 are shown.
     */
    private class CountDownCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // The decremented value is both displayed and reused as the what of the next delayed
            // message.
            msg.what--;
            text_get_verify_code.setText(formatCountDownText(msg.what));
            // Below zero the countdown stops: no further message is sent, so the chain ends here.
            if (msg.what < 0) {
                text_get_verify_code.setEnabled(true);
                text_get_verify_code.setText(R.string.text_get_verify_code);
            } else {
                countDownTask.sendEmptyMessageDelayed(msg.what, 1000);
            }
            return true;
        }

        private SpannableString formatCountDownText(int countDown) {
            // Clamps at 0 so the final -1 step never shows a negative number before the label is
            // reset.
            String seconds = String.valueOf(Math.max(countDown, 0));
            String result = String.format("已发送(%s)s", seconds);
            SpannableString spannableString = new SpannableString(result);
            // The surrounding text holds no digits, so indexOf finds the number itself; for 9 the
            // text is "已发送(9)s" and the span covers index 4 to 5.
            int start = result.indexOf(seconds);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(COUNT_DOWN_COLOR);
            spannableString.setSpan(colorSpan, start, start + seconds.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    private final int COUNT_DOWN_SECONDS = 60; // 60秒
    /**
     * Created without an explicit Looper, so it delivers on the looper of the thread that
     * constructs the dialog.
     */
    private Handler countDownTask = new Handler(new CountDownCallback());

    /**
     * Maps the result to a MessageCode and toasts its message; it is used for unsuccessful results
     * of both requests.
     */
    private void failed(BaseResult result) {
        MessageCode messageCode = MessageCode.getCode(result);
        ToastUtils.show(getContext(), messageCode.getMessage());
    }
}
