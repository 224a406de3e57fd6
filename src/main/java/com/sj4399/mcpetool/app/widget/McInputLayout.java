/*
 * A RelativeLayout that passes touches to its children only while interception is off. After
 * setIntercept(true), onInterceptTouchEvent claims every touch event for the layout itself.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class McInputLayout extends RelativeLayout {
    private final static String TAG = McInputLayout.class.getSimpleName();

    private boolean mIsIntercept;


    public McInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public McInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public McInputLayout(Context context) {
        super(context);
    }

    /**
     * mIsIntercept defaults to false, so children receive touches until a caller turns
     * interception on.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 是否拦截由mIsIntercept决定
        return isIntercept();
    }


    public boolean isIntercept() {
        return mIsIntercept;
    }

    public void setIntercept(boolean mIsIntercept) {
        this.mIsIntercept = mIsIntercept;
    }
}
