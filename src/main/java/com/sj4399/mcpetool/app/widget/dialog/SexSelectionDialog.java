/*
 * Dialog offering two choices; a tap closes it and reports 1 or 2 to a listener. The constructor
 * inflates the layout and binds the views, but taps do nothing until initClickEvent is called with
 * a listener.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ClickThrottle;

import rx.functions.Action1;

public class SexSelectionDialog extends Dialog {
    @Bind(R.id.text_sex_man) TextView mSexManText;
    @Bind(R.id.text_sex_woman) TextView mSexWomanText;

    public SexSelectionDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
        initDialogAndData();
    }

    private void initDialogAndData() {
        setContentView(R.layout.mc4399_dialog_sex_selection);
        setCancelable(true);

        ButterKnife.bind(this);
    }

    /**
     * Each handler dismisses before calling the listener, so the dialog is already closed if the
     * callback throws or opens another dialog. Returns this so that show() can be chained.
     */
    public SexSelectionDialog initClickEvent(final onSelectionListener listener) {
        ClickThrottle.throttleClick(mSexManText, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
                listener.onSelectionSex(1);
            }
        });

        ClickThrottle.throttleClick(mSexWomanText, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
                listener.onSelectionSex(2);
            }
        });

        return this;
    }

    public interface onSelectionListener {
        void onSelectionSex(int sex);
    }
}
