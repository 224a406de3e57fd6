/*
 * Drives a circular progress button for a paid texture and splits its states across two
 * changeStatus overloads. The no-argument overload covers not started, waiting, downloading,
 * paused and finished. The overload that takes a price covers only STATUS_NOT_PAY. Both read the
 * shared status field, so calling the overload that lacks the current state falls to default and
 * leaves the views unchanged.
 */
package com.sj4399.mcpetool.app.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;

/**
 * 付费材质状态的进度按钮(MC那种)
 */

public class McPayTextureCircleProgressButton extends McCircleProgressButton {

    public McPayTextureCircleProgressButton(Context context) {
        super(context);
    }

    public McPayTextureCircleProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McPayTextureCircleProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void changeStatus() {
        switch (status) {
            case STATUS_NOT_START:
                setDownloadText(ResourceUtils.getString(R.string.download),
                        ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_blue));
                // When not started, the secondary label shows the unlocked string in gray at size
                // 9 instead of a price, because this overload receives no price.
                setCancelText(ResourceUtils.getString(R.string.unlocked),
                        ResourceUtils.getColorCompat(R.color.font_gray), 9);
                setViewVisible(mDownloadRectText, true);
                setViewVisible(mDownloadCircleView, false);
                setViewVisible(mCancelText, true);
                break;
            case STATUS_WAITING:
                setDownloadText(ResourceUtils.getString(R.string.waiting),
                        ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_gray));
                setCancelText(ResourceUtils.getString(R.string.cancel), ResourceUtils.getColorCompat(R.color.gray), 12);
                setViewVisible(mDownloadRectText, true);
                setViewVisible(mDownloadCircleView, false);
                setViewVisible(mCancelText, true);
                break;
            // The cancel view is hidden without new text, so it keeps the label of the previous
            // state.
            case STATUS_DOWNLOADING:
                setDownloadText(ResourceUtils.getString(R.string.downloading),
                        ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_gray));
                setViewVisible(mDownloadRectText, false);
                setViewVisible(mDownloadCircleView, true);
                setViewVisible(mCancelText, false);
                break;
            case STATUS_PAUSED:
                setDownloadText(ResourceUtils.getString(R.string.pause),
                        ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_gray));
                setCancelText(ResourceUtils.getString(R.string.cancel), ResourceUtils.getColorCompat(R.color.gray), 12);
                setViewVisible(mDownloadRectText, false);
                setViewVisible(mDownloadCircleView, true);
                setViewVisible(mCancelText, true);
                break;
            // Finished shows the unzip label on a gray background and hides the cancel view, so
            // there is no secondary label.
            case STATUS_FINISHED:
                setDownloadText(ResourceUtils.getString(R.string.unzip),
                        ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_gray));
                setViewVisible(mDownloadRectText, true);
                setViewVisible(mDownloadCircleView, false);
                setViewVisible(mCancelText, false);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the locked state only, placing the price string in orange at size 9 under an orange
     * unlock label, with the circle view hidden.
     */
    @Override
    protected void changeStatus(String moneyStr) {
        switch (status) {
            // locked (unpaid) state
            case STATUS_NOT_PAY:
                setDownloadText(ResourceUtils.getString(R.string.unlock),
                        ResourceUtils.getDrawableCompat(R.drawable.bg_btn_mod_orange));
                setCancelText(moneyStr, ResourceUtils.getColorCompat(R.color.orange), 9);
                setViewVisible(mDownloadRectText, true);
                setViewVisible(mCancelText, true);
                setViewVisible(mDownloadCircleView, false);
                break;
            default:
                break;
        }
    }
}
