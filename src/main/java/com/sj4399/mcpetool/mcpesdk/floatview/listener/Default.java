package com.sj4399.mcpetool.mcpesdk.floatview.listener;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.SeekBar;

import com.mojang.minecraftpe.MainActivity;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScreenshotHelper;

import java.io.File;

public interface Default {
    class OnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        /**
         * Notification that the progress level has changed. Clients can use the
         * fromUser parameter to distinguish user-initiated changes from those
         * that occurred programmatically.
         *
         * @param seekBar the SeekBar whose progress has changed
         * @param progress the current progress level. This will be in the range
         *            0..max where max was set by {@link ProgressBar#setMax(int)}
         *            . (The default value for max is 100.)
         * @param fromUser True if the progress change was initiated by the
         *            user.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        /**
         * Notification that the user has started a touch gesture. Clients may
         * want to use this to disable advancing the seekbar.
         *
         * @param seekBar The SeekBar in which the touch gesture began
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        /**
         * Notification that the user has finished a touch gesture. Clients may
         * want to use this to re-enable advancing the seekbar.
         *
         * @param seekBar The SeekBar in which the touch gesture began
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    public static class OnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * This method will be invoked when the current page is scrolled, either
         * as part of a programmatically initiated smooth scroll or a user
         * initiated touch scroll.
         *
         * @param position Position index of the first page currently being
         *            displayed. Page position+1 will be visible if
         *            positionOffset is nonzero.
         * @param positionOffset Value from [0, 1) indicating the offset from the
         *            page at position.
         * @param positionOffsetPixels Value in pixels indicating the offset from
         *            position.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * This method will be invoked when a new page becomes selected.
         * Animation is not necessarily complete.
         *
         * @param position Position index of the new selected page.
         */
        @Override
        public void onPageSelected(int position) {

        }

        /**
         * Called when the scroll state changes. Useful for discovering when
         * the user begins dragging, when the pager is automatically settling
         * to the current page, or when it is fully stopped/idle.
         *
         * @param state The new scroll state. One of
         *            {@link ViewPager#SCROLL_STATE_IDLE},
         *            {@link ViewPager#SCROLL_STATE_DRAGGING} or
         *            {@link ViewPager#SCROLL_STATE_SETTLING}.
         * @see ViewPager#SCROLL_STATE_IDLE
         * @see ViewPager#SCROLL_STATE_DRAGGING
         * @see ViewPager#SCROLL_STATE_SETTLING
         */
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public class OnTakeScreenshotListener<Result> extends ScreenshotHelper.OnTakeScreenshotListener<Result> {

        @Override
        public Result onStartTake() {
            return null;
        }

        @Override
        public void onBitmapGenerated(Result s, Bitmap bitmap) {

        }

        @Override
        public void onSaveFinished(MainActivity mainActivity, File file) {

        }
    }
}
