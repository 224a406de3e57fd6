package com.sj4399.comm.library.widgets.swipeback;

/**
 * Contract for activities whose content is managed by a SwipeBackLayout.
 */
public interface SwipeBackActivityBase {

    /**
     * @return the SwipeBackLayout associated with this activity.
     */
    SwipeBackLayout getSwipeBackLayout();

    /**
     * @param enable true if you want to enable swipe, otherwise false.
     */
    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();

}
