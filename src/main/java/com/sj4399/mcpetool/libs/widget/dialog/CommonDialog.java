package com.sj4399.mcpetool.libs.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.lib.R;

/**
 * The app's confirm dialog: a message (or a custom view) above a negative and a positive button.
 * A button shows only once it has been set; the setters return the dialog so calls can be chained.
 * It holds the window (a Dialog) rather than being one, so setCancelable can be chained too.
 */
public class CommonDialog {

    private final Context mContext;
    private final Dialog mDialog;
    private TextView mMessageText;
    private FrameLayout mContentLayout;
    private TextView mNegativeButton;
    private TextView mPositiveButton;

    public CommonDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context, R.style.mclib_CommonDialog);
        mDialog.setContentView(R.layout.mclib_dialog_common);
        mMessageText = (TextView) mDialog.findViewById(R.id.mclib_dialog_message);
        mContentLayout = (FrameLayout) mDialog.findViewById(R.id.mclib_dialog_content);
        mNegativeButton = (TextView) mDialog.findViewById(R.id.mclib_dialog_negative);
        mPositiveButton = (TextView) mDialog.findViewById(R.id.mclib_dialog_positive);
    }

    public Context getContext() {
        return mContext;
    }

    public CommonDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public CommonDialog setMessage(CharSequence message) {
        mMessageText.setText(message);
        return this;
    }

    public CommonDialog setMessage(int resId) {
        return setMessage(getContext().getString(resId));
    }

    public CommonDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        setupButton(mPositiveButton, text, listener);
        return this;
    }

    public CommonDialog setPositiveButton(int resId, View.OnClickListener listener) {
        return setPositiveButton(getContext().getString(resId), listener);
    }

    public CommonDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        setupButton(mNegativeButton, text, listener);
        return this;
    }

    public CommonDialog setNegativeButton(int resId, View.OnClickListener listener) {
        return setNegativeButton(getContext().getString(resId), listener);
    }

    /**
     * A single button; an empty text keeps the default label.
     */
    public CommonDialog setButton(CharSequence text, View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.GONE);
        setupButton(mPositiveButton, TextUtils.isEmpty(text) ? mPositiveButton.getText() : text, listener);
        return this;
    }

    /**
     * Shows the view in place of the message.
     */
    public CommonDialog setView(View view) {
        mMessageText.setVisibility(View.GONE);
        mContentLayout.removeAllViews();
        mContentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentLayout.setVisibility(View.VISIBLE);
        return this;
    }

    private void setupButton(TextView button, CharSequence text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
