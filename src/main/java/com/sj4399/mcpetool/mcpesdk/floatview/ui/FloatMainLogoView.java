/*
 * Puts a draggable logo in its own window above the activity and opens FloatMainView when the logo
 * is tapped. initView builds the logo's window parameters once; setShow and destory add that
 * window or remove it, and on removal also hide or destroy the main view. onTouch sorts each
 * gesture into a drag, which moves the window so the finger keeps its grip point on the logo, or a
 * tap, which opens the main view only when FloatUtil.getEnterMapFlag() returns 2 and shows a toast
 * otherwise.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatUtil;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;

import java.util.Map;

public class FloatMainLogoView implements View.OnTouchListener {
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLogoParams;
    public FloatMainView mMainView;
    private Activity mContext;
    private ImageView mLogoView; // 手机的logo视图
    /**
     * Latest raw screen coordinates of the finger, updated on every touch event.
     */
    private float x = 80f;
    private float y = 80f;
    /**
     * Touch point inside the logo at ACTION_DOWN, subtracted so that the logo does not jump to put
     * its corner under the finger.
     */
    private float touchStartX = 0;
    private float touchStartY = 0;
    private boolean moving;
    private boolean performMove = false;
    /**
     * Raw screen position where the current gesture started, used to tell a drag from a tap.
     */
    private float stx = 40;
    private float sty = 250;
    private Map<String, String> m;
    public FloatMainLogoView(Activity context) {
        mContext = context;
        initView();
    }

    private void initView() {
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mLogoView = new ImageView(mContext);
        mLogoView.setOnTouchListener(this);
        mLogoView.setImageResource(R.drawable.floatview);
        mLogoParams = new WindowManager.LayoutParams();
        mLogoParams.alpha = 180.0f;
        mLogoParams.format = PixelFormat.RGBA_8888;
        // 50 dp converted to pixels; at a density of 2.0 the logo is 100 by 100 pixels.
        mLogoParams.width = (int) (50 * mContext.getResources().getDisplayMetrics().density);
        mLogoParams.height = (int) (50 * mContext.getResources().getDisplayMetrics().density);
        mLogoParams.gravity = Gravity.TOP | Gravity.LEFT;
        mLogoParams.y = (int) (100 * mContext.getResources().getDisplayMetrics().density);
        // Not focusable and not touch-modal, so key input and touches outside the logo still reach
        // the game underneath.
        mLogoParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mMainView = new FloatMainView(mContext);
    }

    private void updatePlayerLoc() {
        mContext.getSharedPreferences("playerloc", Context.MODE_PRIVATE);
    }

    /**
     * 更新悬浮窗位置
     */
    private void updateViewPosition() {
        // 悬浮窗口跟随手势拖动移动
        mLogoParams.x = (int) (x - touchStartX);
        // Finger at raw (200, 300) that grabbed the logo at (20, 30) places the window at (180,
        // 270); a result of 3 or less on either axis is not applied, so the logo stays where it
        // last was.
        mLogoParams.y = (int) (y - touchStartY);
        Log.i("updateviewposition", "x:" + x + " y:" + y + " touchStart:" + touchStartX + " touchStry:" + touchStartY);
        if (mLogoParams.x > 3 && mLogoParams.y > 3) {
            mWindowManager.updateViewLayout(mLogoView, mLogoParams);
        }
        Log.i("updateviewposition", "mLogoParamsx:" + mLogoParams.x + " mLogoParamsy:" + mLogoParams.y);
    }

    /**
     * 设置logo图标显示与隐藏
     */
    public void setShow(boolean show) {
        if (show) {
            mWindowManager.addView(mLogoView, mLogoParams);
        } else {
            //隐藏mMainView
            mMainView.hide();
            //移除mLogoView
            mWindowManager.removeView(mLogoView);
        }
    }

    public void setMcPeInfo(PackageInfo info) {
        if (mMainView != null) {
            mMainView.setMcpeInfo(info);
        }
    }

    /**
     * Same as setShow, except that removal calls destory on the main view instead of hide.
     */
    public void destory(boolean show) {
        if (show) {
            mWindowManager.addView(mLogoView, mLogoParams);
        } else {
            mMainView.destory();
            mWindowManager.removeView(mLogoView);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        int[] location = new int[2];
        mLogoView.getLocationOnScreen(location);
        int h = location[0];
        int w = location[1];
        x = e.getRawX();
        y = e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLogoView.setAlpha(255);
                touchStartX = e.getX();
                touchStartY = e.getY();
                stx = x;
                sty = y;
                break;
            case MotionEvent.ACTION_MOVE:
                //滑动的距离
                final float dx = Math.abs(x - stx);
                final float dy = Math.abs(y - sty);
                // A move counts only once the finger is at least 5 pixels from the start point on
                // both axes; a 10-pixel horizontal slide with 2 pixels vertical does not count, so
                // releasing it still acts as a tap, although the window follows every move.
                performMove = dx >= 5 && dy >= 5;
                if (performMove)
                    moving = true;
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                mLogoView.setAlpha(150);

                if (!performMove && !moving) {
                    if (FloatUtil.getEnterMapFlag() == 2) {
                        updatePlayerLoc();
                        mMainView.show();
                    } else
                        Toast.makeText(mContext, "进入地图后才能开启此功能", Toast.LENGTH_SHORT).show();
                }

                // Resets all gesture state so that the next ACTION_DOWN starts a fresh drag-or-tap
                // decision.
                stx = x;
                sty = y;
                touchStartX = 0;
                touchStartY = 0;
                moving = false;
                performMove = false;
                break;
            default:
                break;
        }
        return true;
    }
}
