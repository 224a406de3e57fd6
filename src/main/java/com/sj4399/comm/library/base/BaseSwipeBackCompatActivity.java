/*
 * Adds swipe-back support on top of the base activity through a SwipeBackHelper. The helper is
 * created and set up after the base onCreate has set the content view. Its layout is attached in
 * onPostCreate. findViewById falls back to the helper for ids not found in the normal hierarchy.
 */
package com.sj4399.comm.library.base;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.widgets.swipeback.SwipeBackHelper;
import com.sj4399.comm.library.widgets.swipeback.SwipeBackLayout;
import com.sj4399.comm.library.widgets.swipeback.SwipeBackUtils;

/**
 * SwipeBack, Support for SwipeBack Activity
 */
@SuppressWarnings("ALL")
public abstract class BaseSwipeBackCompatActivity extends BaseAppCompatActivity {
    private SwipeBackHelper mSwipeBackHelper;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackHelper = new SwipeBackHelper(this);
        mSwipeBackHelper.setupSwipeBack();
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackHelper.attachSwipeLayout();
    }

    @Override public View findViewById(int id) {
        View v = super.findViewById(id);
        // The null check matters because findViewById can run inside super.onCreate, for example
        // in initViewAndData, before the helper exists.
        if (v == null && mSwipeBackHelper != null) {
            return mSwipeBackHelper.findViewById(id);
        }
        return v;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        // This throws a NullPointerException if called before onCreate has created the helper.
        return mSwipeBackHelper.getSwipeBackLayout();
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    /**
     * Scroll out contentView and finish the activity
     *
     */
    public void scrollToFinishActivity() {
        SwipeBackUtils.makeTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
