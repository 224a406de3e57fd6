/*
 * Builds a download button that switches between a rectangular text label and a circular progress
 * view according to a status code, with a separate cancel label. Callers push state through
 * setStatus and setProgress. The status is kept in a field and also forwarded to the circle view.
 * changeStatus then chooses which of the three child views are visible and what text and
 * background the rectangle carries. Taps on the rectangle, the circle and the cancel label are
 * throttled and passed to an OnDownloadClickListener.
 */
package com.sj4399.mcpetool.app.widget.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;

import rx.functions.Action1;

public class McCircleProgressButton extends RelativeLayout implements IDownloadButton {

    protected McDownloadCircleView mDownloadCircleView;
    protected TextView mDownloadRectText;
    /**
     * The button starts as not-started, but the views are not styled for that state until
     * setStatus is first called.
     */
    protected int status = STATUS_NOT_START;
    protected OnDownloadClickListener listener;
    protected TextView mCancelText;


    public McCircleProgressButton(Context context) {
        this(context, null);
    }

    public McCircleProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McCircleProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setOnDownloadClickListener(OnDownloadClickListener listener) {
        this.listener = listener;
    }

    /**
     * The three child views come from the inflated layout and must exist there. Each click passes
     * this whole button, not the tapped child, to the listener.
     */
    protected void init(final Context context) {
        inflate(context, R.layout.mc4399_widget_circle_progress_button, this);
        mDownloadCircleView = (McDownloadCircleView) findViewById(R.id.circle_view_widget_download_button);
        mDownloadRectText = (TextView) findViewById(R.id.text_widget_download_button);
        mCancelText = (TextView) findViewById(R.id.text_widget_download_cancel);
        ClickThrottle.throttleClick(mDownloadRectText, new Action1() {
            @Override
            public void call(Object o) {
                if (listener != null) {
                    listener.onDownloadButtonClick(McCircleProgressButton.this);
                }
            }
        });
        ClickThrottle.throttleClick(mDownloadCircleView, new Action1() {
            @Override
            public void call(Object o) {
                if (listener != null) {
                    listener.onDownloadButtonClick(McCircleProgressButton.this);
                }
            }
        });
        ClickThrottle.throttleClick(mCancelText, new Action1() {
            @Override
            public void call(Object o) {
                // The cancel callback fires only while the label reads the localized cancel
                // string, so a cancel label showing any other text ignores taps.
                if (listener != null && mCancelText.getText().equals(ResourceUtils.getString(R.string.cancel))) {
                    listener.onDownloadCancelButtonClick(McCircleProgressButton.this);
                }
            }
        });
    }

    public void setStatus(int status) {
        this.status = status;
        mDownloadCircleView.setStatus(status);
        changeStatus();
    }

    public int getStatus() {
        return status;
    }

    /**
     * changeStatus(String) is empty in this class. This overload therefore updates only the field
     * and the circle view, leaving text and visibility unchanged.
     */
    @Override
    public void setStatus(int status, String cancelText) {
        this.status = status;
        mDownloadCircleView.setStatus(status);
        changeStatus(cancelText);
    }

    protected void changeStatus(String text) {

    }

    /**
     * Only the five basic statuses are handled; any other code, such as STATUS_USING or
     * STATUS_NOT_PAY, leaves the views as they were. For example, STATUS_PAUSED hides the
     * rectangle and shows the circle and the cancel label.
     */
    protected void changeStatus() {
        switch (status) {
            case STATUS_NOT_START:
                setDownloadText(ResourceUtils.getString(R.string.download), ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_blue));
                setViewVisible(mDownloadRectText, true);
                setViewVisible(mDownloadCircleView, false);
                setViewVisible(mCancelText, false);
                break;
            case STATUS_WAITING:
                setDownloadText(ResourceUtils.getString(R.string.waiting), ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_gray));
                setViewVisible(mDownloadRectText, true);
                setViewVisible(mDownloadCircleView, false);
                setViewVisible(mCancelText, true);

                break;
            case STATUS_DOWNLOADING:
                setDownloadText("下载中", ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_gray));
                setViewVisible(mDownloadRectText, false);
                setViewVisible(mDownloadCircleView, true);
                setViewVisible(mCancelText, false);

                break;
            case STATUS_PAUSED:
                setDownloadText("暂停", ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_gray));
                setViewVisible(mDownloadRectText, false);
                setViewVisible(mDownloadCircleView, true);
                setViewVisible(mCancelText, true);

                break;
            case STATUS_FINISHED:
                setDownloadText(ResourceUtils.getString(R.string.open), ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_green));
                setViewVisible(mDownloadRectText, true);
                setViewVisible(mDownloadCircleView, false);
                setViewVisible(mCancelText, false);
                break;
        }
    }

    /**
     * Progress goes straight to the circle view, with no range check here.
     */
    public void setProgress(int progress) {
        mDownloadCircleView.setProgress(progress);
    }

    public void setDownloadText(String text, Drawable drawable) {
        mDownloadRectText.setText(text);
        // setBackground exists from API 16; earlier releases use the older setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            mDownloadRectText.setBackground(drawable);
        } else {
            mDownloadRectText.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Hidden views use INVISIBLE rather than GONE, so they keep their layout space and the button
     * does not resize between states.
     */
    protected void setViewVisible(View view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(INVISIBLE);
        }
    }

    /**
     * TextView.setTextSize with a single number treats it as scaled pixels (sp).
     */
    protected void setCancelText(String text, int textColor, int textSize) {
        mCancelText.setText(text);
        mCancelText.setTextColor(textColor);
        mCancelText.setTextSize(textSize);
    }

    /**
     * Receives taps on the main area and on the cancel label through separate callbacks.
     */
    public interface OnDownloadClickListener {
        void onDownloadButtonClick(View view);
        void onDownloadCancelButtonClick(View view);
    }
}
