/*
 * Sets up swipe-to-go-back for an Activity in two steps. setupSwipeBack clears the window
 * backgrounds, inflates the SwipeBackLayout and registers a listener that makes the activity
 * translucent on an edge touch; attachSwipeLayout then attaches that layout to the activity.
 * setupSwipeBack must run first, since attachSwipeLayout uses the layout it creates, and
 * findViewById returns null until then.
 */
package com.sj4399.comm.library.widgets.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.sj4399.comm.library.R;

/**
 * SwipeBackActivity 中用到的滑动返回辅助类
 */
public class SwipeBackHelper {
    private Activity activity;

    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void setupSwipeBack(){
        // Both the window and decor backgrounds are cleared so what lies behind the window can
        // show through as the layout slides.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);

        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.xm_swipeback_layout, null);
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onEdgeTouch(int oritentationEdgeFlag) {
                // Translucency is applied only once an edge drag begins, not during setup.
                SwipeBackUtils.makeTranslucent(activity);
            }

            @Override
            public void onScrollOverThreshold() {

            }
        });
    }

    public void attachSwipeLayout() {
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        if (swipeBackLayout != null)
            return swipeBackLayout.findViewById(id);
        else
            return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
