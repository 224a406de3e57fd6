/*
 * Full-screen preview that pages through a list of image URLs taken from the launch extras and
 * closes itself when the user taps instead of swiping. The list read in getBundleExtras is the one
 * handed to the adapter in initViewAndData, so it must be set before the adapter is built.
 */
package com.sj4399.mcpetool.app.widget;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览（含单张图片）
 */
public class ImageViewPagerActivity extends BaseActivity {
    @Bind(R.id.vp_image_preview)
    ViewPager viewPager;
    private List<String> list = new ArrayList<>();

    private float mPosX;
    private float mPosY;
    private float mCurPosX;
    private float mCurPosY;

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key yields null here, which replaces the empty default list and is what the
        // adapter then receives.
        list = extras.getStringArrayList("extra_image_preview");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.layout_image_preview;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        viewPager.setAdapter(new ImageViewPagerAdapter(list));
        viewPager.setCurrentItem(0);
        // Touch positions are tracked alongside the pager so a release can be classed as a tap or
        // a swipe.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        // Current position starts at the down point, so a tap with no MOVE events
                        // measures a shift of zero.
                        mCurPosX = mPosX;
                        mCurPosY = mPosY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    // Only the horizontal shift is tested, and the two branches amount to a shift
                    // of more than 50 in either direction; e.g. down at x=100 and up at x=130
                    // gives 30, so the activity finishes, while x=170 gives 70 and the page stays.
                    case MotionEvent.ACTION_UP:
                        // 水平滑动超过 50 时不关闭，否则视为点击并关闭
                        if (mCurPosX - mPosX > 0
                                && (Math.abs(mCurPosX - mPosX) > 50)
                                || mCurPosX - mPosX < 0
                                && (Math.abs(mCurPosX - mPosX) > 50)) {
                        } else {
                            finish();
                        }
                        break;
                }
                // The event is never consumed, so the ViewPager still gets it and can swipe.
                return false;
            }
        });
    }
}
