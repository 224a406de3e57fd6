/*
 * Builds a variant of the circular download button with its own layout. It uses distinct install
 * and open backgrounds for the not-started and finished states, while the other states share the
 * standard gray background. A status set through setStatus is stored, forwarded to the circle view
 * and turned by changeStatus into label text, background and the visibility of the rectangle,
 * circle and cancel views. Throttled taps reach an OnDownloadClickListener declared inside this
 * class, a separate type from the one in McCircleProgressButton. The button also lets callers set
 * the label's text size in sp and disable the whole button.
 */
package com.sj4399.mcpetool.app.widget.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;

import rx.functions.Action1;

public class McCircleProgressChineseGameButton extends RelativeLayout implements IDownloadButton {

    protected McDownloadCircleView mDownloadCircleView;
    protected TextView mDownloadRectText;
    /**
     * The views reflect this initial status only after the first setStatus call, because init does
     * not call changeStatus.
     */
    protected int status = STATUS_NOT_START;
    protected OnDownloadClickListener listener;
    protected TextView mCancelText;


    public McCircleProgressChineseGameButton(Context context) {
        this(context, null);
    }

    public McCircleProgressChineseGameButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McCircleProgressChineseGameButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setOnDownloadClickListener(OnDownloadClickListener listener) {
        this.listener = listener;
    }

    protected void init(final Context context) {
        inflate(context, R.layout.mc4399_widget_circle_progress_cngame_button, this);
        mDownloadCircleView = (McDownloadCircleView) findViewById(R.id.circle_view_widget_download_button);
        mDownloadRectText = (TextView) findViewById(R.id.text_widget_download_button);
        mCancelText = (TextView) findViewById(R.id.text_widget_download_cancel);
        ClickThrottle.throttleClick(mDownloadRectText, new Action1() {
            @Override
            public void call(Object o) {
                if (listener != null) {
                    listener.onDownloadButtonClick(McCircleProgressChineseGameButton.this);
                }
            }
        });
        ClickThrottle.throttleClick(mDownloadCircleView, new Action1() {
            @Override
            public void call(Object o) {
                if (listener != null) {
                    listener.onDownloadButtonClick(McCircleProgressChineseGameButton.this);
                }
            }
        });
        // Taps on the cancel label reach the listener only while it shows the localized cancel
        // string.
        ClickThrottle.throttleClick(mCancelText, new Action1() {
            @Override
            public void call(Object o) {
                if (listener != null && mCancelText.getText().equals(ResourceUtils.getString(R.string.cancel))) {
                    listener.onDownloadCancelButtonClick(McCircleProgressChineseGameButton.this);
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
     * Because changeStatus(String) is empty here, this overload changes only the stored status and
     * the circle view.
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
     * Statuses beyond the five handled cases, such as STATUS_USE_TEXTURE, fall through without
     * changing any view. Waiting and paused are the states that show the cancel label.
     */
    protected void changeStatus() {
        switch (status) {
            case STATUS_NOT_START:
                setDownloadText(ResourceUtils.getString(R.string.download), ResourceUtils.getDrawableCompat(R.drawable.btn_chinese_game_install));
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
                setDownloadText(ResourceUtils.getString(R.string.open), ResourceUtils.getDrawableCompat(R.drawable.btn_chinese_game_open));
                setViewVisible(mDownloadRectText, true);
                setViewVisible(mDownloadCircleView, false);
                setViewVisible(mCancelText, false);
                break;
        }
    }

    public void setProgress(int progress) {
        mDownloadCircleView.setProgress(progress);
    }

    public void setDownloadText(String text, Drawable drawable) {
        mDownloadRectText.setText(text);
        if (Build.VERSION.SDK_INT >= 16) {
            mDownloadRectText.setBackground(drawable);
        } else {
            mDownloadRectText.setBackgroundDrawable(drawable);
        }
    }

    /**
     * The unit is given explicitly as sp, so 14 means 14 scaled pixels whatever unit the view used
     * before.
     */
    public void setButtonTextSize(float textSizeSp) {
        mDownloadRectText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    /**
     * INVISIBLE keeps each child's layout space, so switching states does not shift the layout.
     */
    protected void setViewVisible(View view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(INVISIBLE);
        }
    }

    /**
     * Declared separately from the interface in McCircleProgressButton, so a listener written for
     * one button type does not fit the other.
     */
    public interface OnDownloadClickListener {
        void onDownloadButtonClick(View view);

        void onDownloadCancelButtonClick(View view);
    }

    /**
     * setEnabled on this layout does not change its children's enabled state, and the throttled
     * listeners on the children stay attached. Disabling also gives the layout itself an empty
     * click listener, which enabling again does not remove.
     */
    public void setEnable(boolean enable) {
        this.setEnabled(enable);
        if (!enable){
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

}
