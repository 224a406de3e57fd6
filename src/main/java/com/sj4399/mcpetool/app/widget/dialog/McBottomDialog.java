package com.sj4399.mcpetool.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * A dialog across the bottom of the screen. The subclass names its layout (setContentView())
 * and wires its clicks (initClickEvent()); its @Bind views are bound before that.
 */
public abstract class McBottomDialog extends Dialog {

    public McBottomDialog(Context context) {
        super(context, R.style.McBottomDialog);
        super.setContentView(setContentView());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        ButterKnife.bind(this);
        initClickEvent();
    }

    /**
     * The layout id of the dialog's content.
     */
    public abstract int setContentView();

    public abstract void initClickEvent();
}
