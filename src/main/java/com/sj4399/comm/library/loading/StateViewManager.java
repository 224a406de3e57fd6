/*
 * Inflates the layouts for the loading, error, empty and network-error states and for a loading
 * dialog, then fills in their text and click handling. Each layout is handed to an
 * IStateViewHelper, which puts it in place of the target view, and restoreView puts the target
 * back. Every show call inflates a fresh layout, so no state view is reused between calls.
 */
package com.sj4399.comm.library.loading;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.comm.library.R;
import com.sj4399.comm.library.utils.StringUtils;

/**
 * 为页面提供逻辑管理，如果有特别定制的可以实现IStateViewHelper这个接口，然后来支持
 */

public class StateViewManager {
    /**
     * Does all the inflation and view swapping. It is a DefaultStateViewHelper unless a custom
     * helper is passed to the constructor.
     */
    private IStateViewHelper helper;


    /**
     * 默认逻辑
     *
     * @param target View 作为目标需要这个控件，在里面进行逻辑的切换
     */
    public StateViewManager(final View target) {
        this(new DefaultStateViewHelper(target));
    }

    /**
     * 自定义逻辑
     *
     * @param target IStateViewHelper 实现
     */
    public StateViewManager(final IStateViewHelper target) {
        helper = target;
    }


    // <editor-fold desc="state methods">

    public void showNetworkError(View.OnClickListener listener) {
        final View layout = helper.inflate(R.layout.xm_view_state_no_network);
        // The retry control is cast to LinearLayout, so the layout must define it as one. With a
        // null listener it gets no click handler.
        final LinearLayout btnRetry = (LinearLayout) layout.findViewById(R.id.iam_btn_state_retry);
        // Leave a hole in view to avoid propagating click event to the under view layers.

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (listener != null) {
            btnRetry.setOnClickListener(listener);
        }

        helper.showLayout(layout);
    }

    private String getString(int resId) {
        return helper.getContext().getResources().getString(resId);
    }

    public void showError(String message, View.OnClickListener listener) {
        final View layout = helper.inflate(R.layout.xm_view_state_error);
        final TextView tip_err = (TextView) layout.findViewById(R.id.iam_text_state_error);
        // When StringUtils.isEmpty judges the message empty, the text falls back to the
        // msg_state_error string.
        if (!StringUtils.isEmpty(message)) {
            tip_err.setText(message);
        } else {
            tip_err.setText(getString(R.string.msg_state_error));
        }

        if (listener != null) {
            // The listener goes on the whole layout, so a tap anywhere on the error view invokes
            // it.
            layout.setOnClickListener(listener);
        }

        helper.showLayout(layout);
    }

    public void showEmpty(String message, View.OnClickListener listener) {
        // Uses the error layout and its fallback text, so the empty state looks the same as an
        // error.
        showError(message, listener);
    }

    public void showLoading(String tip) {
        final View layout = helper.inflate(R.layout.xm_view_state_loading);
        final TextView tip_load = (TextView) layout.findViewById(R.id.iam_text_state_loading);
        final ImageView img_load_icon = (ImageView) layout.findViewById(R.id.iam_img_state_loading);
        // The image's drawable must be an AnimationDrawable or this cast fails. The animation
        // starts before the layout is shown.
        AnimationDrawable animdraw = (AnimationDrawable) img_load_icon.getDrawable();
        animdraw.start();
        if (!StringUtils.isEmpty(tip)) {
            tip_load.setText(tip);
        } else {
            tip_load.setText(getString(R.string.msg_state_loading));
        }

        helper.showLayout(layout);
    }

    public void restoreView() {
        helper.restoreView();
    }

    // </editor-fold

    // <editor-fold desc="dialog">

    public void showLoadingDialog() {
        // Shown through showLayout like the other states. With the default helper it therefore
        // replaces the target view instead of opening a window, and restoreView removes it.
        final View layout = helper.inflate(R.layout.xm_view_state_loading_dialog);
        final ImageView img_load_icon = (ImageView) layout.findViewById(R.id.iam_img_state_loading_dialog);
        AnimationDrawable animdraw = (AnimationDrawable) img_load_icon.getDrawable();
        animdraw.start();
        helper.showLayout(layout);
    }


    // </editor-fold

}
