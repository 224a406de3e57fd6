package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A page of the float panel: inflates its layout into view and adds it to itself. Subclasses find
 * their controls in view from initView, which runs during construction.
 */
public class FloatBaseView extends LinearLayout {
    protected Context mContext;
    protected View view;
    private final int layoutId;

    public FloatBaseView(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        initView(context);
    }

    public void initView(Context context) {
        mContext = context;
        if (layoutId != 0) {
            view = LayoutInflater.from(context).inflate(layoutId, this, false);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
