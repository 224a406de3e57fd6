/*
 * Card payments. Before the order is sent, the card serial and password lengths are checked
 * against a per-channel table. After the order response arrives, the returned url is shown in a
 * PayDialog, and its outcome reaches the observer through the inherited mHandler. checkOrder runs
 * from preTransact, and transact runs once the order response is in. cancel closes the dialog and
 * marks the payment cancelled.
 */
package cn.m4399.giabmodel.payimpl;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.m4399.api.GiabObserver;
import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.order.Order;
import cn.m4399.giabmodel.payimpl.dialog.PayDialog;
import cn.m4399.support.UString;

import org.json.JSONObject;

public abstract class PayCardImpl extends PayWebImpl {

    // {channel id, serial length, password length}
    private final static int[][] cardRules = {
            {72, 16, 16},
            {73, 17, 18},
            {74, 15, 19},
            {75, 19, 18},
            {222, 16, 16},
    };

    protected PayCardImpl(Context context, String channelId) {
        super(context, channelId);
    }

    @Override
    public Result checkOrder(Order order) {
        /*
         * 检查卡正确性
         */
        String serial = order.getExtra("kastr");
        String password = order.getExtra("kapwd");
        if (TextUtils.isEmpty(serial) || TextUtils.isEmpty(password)) {
            return new Result(257, false, R.string.m4399_giabmodel_empty_serial_or_psword);
        }

        // A channel id that is not a number parses to 0, which matches no row, so the order passes
        // without a check.
        int channelId = UString.parseInt(super.channelId, 0);
        for (int[] rule : cardRules) {
            if (rule[0] == channelId) {
                int serialDigits = rule[1];
                int passwordDigits = rule[2];
                // Example: on channel 73 a 16-character serial fails here with code 257 and a
                // message carrying the carrier name, 17 and 18. The serial is checked before the
                // password, so only the first mismatch is reported.
                if (serialDigits != serial.length()) {
                    String msg = mContext.getString(R.string.m4399_giabmodel_error_serial,
                            getCarrierName(), serialDigits, passwordDigits);
                    return new Result(257, false, msg);
                }
                if (passwordDigits != password.length()) {
                    String msg = mContext.getString(R.string.m4399_giabmodel_error_psword,
                            getCarrierName(), serialDigits, passwordDigits);
                    return new Result(257, false, msg);
                }
                return Result.OK;
            }
        }
        return Result.OK;
    }

    /**
     * Channels 73, 74 and 75 use a fixed localized carrier name; every other channel, including 72
     * and 222, falls back to the configured channel's short name.
     */
    private String getCarrierName() {
        int id = 0;
        if (TextUtils.equals(channelId, "73")) {
            id = R.string.m4399_giabmodel_yidong;
        } else if (TextUtils.equals(channelId, "74")) {
            id = R.string.m4399_giabmodel_liantong;
        } else if (TextUtils.equals(channelId, "75")) {
            id = R.string.m4399_giabmodel_dianxin;
        }
        return id != 0 ? mContext.getString(id) : channel.getShortName();
    }

    @Override
    public boolean transact(final GiabObserver observer, Order order, JSONObject rsn) {

        // The base check needs a non-empty url in the response; if it fails, the observer has
        // already been told, so stop here.
        if (super.transact(observer, order, rsn)) {
            return true;
        }

        // The order's channel id, not this object's, picks the dialog variant; channel 222 gets
        // the extra fourth argument.
        if ("222".equals(order.getChannelId())) {
            dialog = new PayDialog(mContext, rsn.optString("url"), mHandler,
                    "pay_show_test.php?orderId");
        } else {
            dialog = new PayDialog(mContext, rsn.optString("url"), mHandler);
        }
        dialog.setCancelable(true);
        dialog.show();
        // Back key down sends message 2 before cancelling, and mHandler turns that into an
        // in-progress result with an empty payload. The caller therefore hears progress rather
        // than a cancellation. Key-up and other keys are left to the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    mHandler.sendEmptyMessage(2);
                    cancel();
                    return true;
                }
                return false;
            }
        });

        observer.onProgress(mContext.getString(R.string.m4399_giabmodel_on_recharge), 0);
        // Returns true here as well: the dialog is up and the final result will come through
        // mHandler.
        return true;
    }

    @Override
    public void cancel() {
        super.cancel();
        // dialog is null until transact has built it, so a cancel before transact only sets the
        // flag.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
