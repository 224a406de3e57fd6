/*
 * Runs a rotation animation on a refresh icon and swaps its background image on start and stop.
 * One Animation is loaded lazily and kept in a field; a non-null field marks the rotating state,
 * and stopRotating clears it.
 */
package com.sj4399.mcpetool.app.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;

/**
 * 刷新图标旋转动画的帮助类
 *
 */
public class RotateAnimHelper {

    private View view;
    /**
     * Cached rotation; null means not rotating. It is created on start and cleared on stop.
     */
    private Animation animation = null;

    public RotateAnimHelper(View view) {
        this.view = view;
    }

    // 开始旋转
    public void startRotating(int resid) {
        try {
            Animation anim = loadAnimation();
            // loadAnimation has just set the field, so this resets the same instance that is
            // started below, restarting it from the beginning.
            animation.reset();
            view.clearAnimation();

            view.setBackgroundResource(resid);
            view.startAnimation(anim);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    // 是否处于旋转状态
    public boolean isRotating() {
        // True from the first startRotating until stopRotating, even if the animation itself has
        // ended.
        return animation != null;
    }

    // 停止旋转
    public void stopRotating(int resid) {
        try {
            if (animation != null) {
                animation.reset();
                // Clearing the field makes the next start load a fresh animation and makes
                // isRotating return false.
                animation = null;
            }
            view.clearAnimation();
            view.setBackgroundResource(resid);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    // 加载动画
    private synchronized Animation loadAnimation() {
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(McpeApplication.getContext(), R.anim.anim_rotate_refresh);
        }
        return animation;
    }
}
