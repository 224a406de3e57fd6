/*
 * Turns raw AppBarLayout offsets into three states and notifies subclasses only when the state
 * actually changes.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.support.design.widget.AppBarLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description: AppBarLayout滑动状态监听
 */
public abstract class AppBarLayoutStateListener implements AppBarLayout.OnOffsetChangedListener{

    /**
     * appbar的状态 展开 缩小 和其他
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATE {
    }

    /** 展开*/
    protected static final int EXPANDED = 1000;
    /** 缩小*/
    protected static final int FOLD = 1001;
    /** 其他*/
    private static final int OTHER = 1002;

    /**
     * Starts as OTHER, so a first offset in the middle range produces no callback.
     */
    private int mCurrentState = OTHER;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            if (mCurrentState != EXPANDED) {
                onStateChanged(EXPANDED);
            }
            mCurrentState = EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != FOLD) {
                onStateChanged(FOLD);
            }
            mCurrentState = FOLD;
        } else {
            if (mCurrentState != OTHER) {
                onStateChanged(OTHER);
            }
            mCurrentState = OTHER;
        }
    }
    /**
     * 状态改变时回调
     */
    public abstract void onStateChanged(@STATE int state);
}
