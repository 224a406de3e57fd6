/*
 * Confirmation dialog for unlocking a resource with one of two payment options. Callers build it
 * and then chain setResourceTitle, setZhubi, setCash and the two setUnlockWith methods, each of
 * which returns this. The close image is the only control with a built-in action, and that action
 * dismisses the dialog.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ClickThrottle;

import rx.functions.Action1;

public class UnlockConfirmDialog extends Dialog {
    @Bind(R.id.imageview_close_dialog) ImageView mCloseDiaImage;
    @Bind(R.id.text_unlock_name) TextView mUnlockResNameText;
    @Bind(R.id.layout_currency_unlock) RelativeLayout mCurrencyUnlockLayout;
    @Bind(R.id.layout_cash_unlock) RelativeLayout mCashUnlockLayout;
    @Bind(R.id.text_currency_amount) TextView mCurrencyAmountText;
    @Bind(R.id.text_cash_amount) TextView mCashAmountText;

    public UnlockConfirmDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
        initDialogAndData();
        // initClickEvent must come after initDialogAndData, because mCloseDiaImage stays null
        // until ButterKnife.bind runs.
        initClickEvent();
    }

    private void initDialogAndData() {
        setContentView(R.layout.mc4399_dialog_unlock_confirm);
        // Back presses and outside taps do not close the dialog, so the close image is the only
        // built-in way out.
        setCancelable(false);

        ButterKnife.bind(this);
    }

    public UnlockConfirmDialog setResourceTitle(String resTitle) {
        // Example: a title of "Pack" is shown as "- Pack -".
        mUnlockResNameText.setText("- " + resTitle + " -");
        return this;
    }

    public UnlockConfirmDialog setZhubi(String zhubiAmount) {
        mCurrencyAmountText.setText("(" + zhubiAmount + ")");
        return this;
    }

    public UnlockConfirmDialog setCash(String cashAmount) {
        mCashAmountText.setText("(" + cashAmount + ")");
        return this;
    }

    /**
     * The supplied action runs when the currency layout is tapped. It does not dismiss the dialog,
     * so the action must close it if that is needed.
     */
    public UnlockConfirmDialog setUnlockWithZhubi(Action1 zhubiUnlock) {
        ClickThrottle.throttleClick(mCurrencyUnlockLayout, zhubiUnlock);
        return this;
    }

    public UnlockConfirmDialog setUnlockWithCash(Action1 cashUnlock) {
        ClickThrottle.throttleClick(mCashUnlockLayout, cashUnlock);
        return this;
    }

    private void initClickEvent() {
        ClickThrottle.throttleClick(mCloseDiaImage, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
            }
        });
    }
}
