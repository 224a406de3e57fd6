/*
 * Drives a circular progress button for a paid map that starts locked instead of at the plain
 * download state. init sets status to STATUS_NOT_PAY before the parent's setup runs.
 * changeStatus(String) then reads status to choose the main label and its background, a small
 * secondary label, and which of three child views are visible. The price string is read only in
 * the not-started, finished and unpaid states; the other states show a cancel label or hide that
 * view.
 */
package com.sj4399.mcpetool.app.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;

/**
 * 付费地图状态的进度按钮(MC那种)
 */

public class McPayMapCircleProgressButton extends McCircleProgressButton {

    public McPayMapCircleProgressButton(Context context) {
        super(context);
    }

    public McPayMapCircleProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McPayMapCircleProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        // starts in the locked (unpaid) state
        status = STATUS_NOT_PAY;
        // Assigned before super.init, so any read of status inside the parent's setup already
        // finds the unpaid state.
        super.init(context);
    }

    @Override
    protected void changeStatus(String moneyStr) {
        // Each handled state shows exactly one of mDownloadRectText and mDownloadCircleView: the
        // rectangle label when idle, waiting, finished or unpaid, and the circle while downloading
        // or paused. An unknown status falls to default and leaves every view as it was.
        switch (status) {
            case STATUS_NOT_START:
                setDownloadText(ResourceUtils.getString(R.string.download),
                        ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_blue));
                // The price appears here in gray at size 9, while the waiting and paused states
                // use a gray cancel label at size 12.
                setCancelText(moneyStr, ResourceUtils.getColorCompat(R.color.font_gray), 9);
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
            // There is no setCancelText call here, so the cancel view keeps the text of the
            // previous state, but it is hidden and nothing stale shows.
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
            case STATUS_FINISHED:
                setDownloadText(ResourceUtils.getString(R.string.open),
                        ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_green));
                setCancelText(moneyStr, ResourceUtils.getColorCompat(R.color.font_gray), 9);
                setViewVisible(mDownloadRectText, true);
                setViewVisible(mDownloadCircleView, false);
                setViewVisible(mCancelText, true);
                break;
            case STATUS_NOT_PAY:
                setDownloadText(ResourceUtils.getString(R.string.unlock),
                        ResourceUtils.getDrawableCompat(R.drawable.bg_btn_mod_orange));
                // This is the same size-9 price label as the not-started state, but in orange to
                // match the orange unlock background.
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
