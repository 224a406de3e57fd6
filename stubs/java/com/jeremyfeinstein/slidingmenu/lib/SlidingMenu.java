// Stand-in for the SlidingMenu library (not served): attached to an activity it holds the
// window's content and a menu view over it that showMenu and showContent show and hide; no
// sliding animation, shadow or fade.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    private View menu;
    private OnOpenedListener onOpenedListener;

    public interface OnOpenedListener {
        void onOpened();
    }

    public SlidingMenu(Activity activity) {
        super(activity);
    }

    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int touchMode) {
    }

    public void setShadowWidthRes(int resId) {
    }

    public void setBehindOffsetRes(int resId) {
    }

    public void setFadeDegree(float degree) {
    }

    public void setSecondaryShadowDrawable(int resId) {
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        onOpenedListener = listener;
    }

    /** Moves the window's content into this view and puts this view in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View above = decor.getChildAt(0);
        decor.removeView(above);
        addView(above, 0);
        decor.addView(this);
    }

    public void setMenu(int resId) {
        menu = LayoutInflater.from(getContext()).inflate(resId, this, false);
        menu.setVisibility(GONE);
        addView(menu);
    }

    public View getMenu() {
        return menu;
    }

    public boolean isMenuShowing() {
        return menu != null && menu.getVisibility() == VISIBLE;
    }

    public boolean isSecondaryMenuShowing() {
        return false;
    }

    public void showMenu() {
        menu.setVisibility(VISIBLE);
        if (onOpenedListener != null) {
            onOpenedListener.onOpened();
        }
    }

    public void showContent() {
        if (menu != null) {
            menu.setVisibility(GONE);
        }
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }
}
