/*
 * Lets a screen be closed by dragging from its left edge. setTouchView makes this layout the touch
 * listener of a child view, and onTouch scrolls the parent ViewGroup sideways with the finger. On
 * release, a Scroller animates the parent either off to the right or back to zero. computeScroll
 * steps that animation and calls onFinish when a finishing scroll ends. Parent and width are set
 * in onLayout, so touches need a completed layout first.
 */
package com.sj4399.mcpetool.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

public class SildingFinishLayout extends LinearLayout implements View.OnTouchListener {

    // ViewGroup，所有内容将被放置在ViewGroup中，等同于子View的一个容器
    private ViewGroup parent;

    // Scroller是一个专门用于处理滚动效果的工具类
    private Scroller scroller;

    // 按下时按下点的X坐标
    private int downX;

    // 按下时按下点的Y坐标，用于判断是否发生了滑动
    private int downY;

    // 临时变量，用于根据手指滚动的距离来判断是否滚动到最终页面
    private int tempX;

    // 是否正在滑动
    private boolean sliding;

    // 是否应该销毁当前页面
    private boolean shouldFinish;

    // 滑动监听
    private SlidingFinishListener listener;

    // 系统可识别的最小滑动距离
    private int touchSlop;

    // 滑动的宽度
    private int width;

    /**
     * The child whose touches are watched; a ScrollView or AbsListView here also gets events
     * passed on so it can still scroll.
     */
    private View touchView;

    public SildingFinishLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SildingFinishLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    // 平滑滚动到最终页面
    private void scrollToFinish() {
        // Scroll X is negative while the content is dragged right. With width 1080 and scrollX
        // -600, distance is 480, so the scroll moves by -479 to -1079, one pixel short of -width,
        // over 480 ms.
        int distance = width + parent.getScrollX();
        int duration = Math.abs(distance);
        scroller.startScroll(parent.getScrollX(), 0, -distance + 1, 0, duration);
        postInvalidate();
    }

    // 平滑滚动到起始位置
    private void scrollToOrigin() {
        int scrollX = parent.getScrollX();
        int delta = -scrollX;
        // From scrollX -300 this scrolls +300 back to 0 over 300 ms.
        scroller.startScroll(parent.getScrollX(), 0, delta, 0, Math.abs(delta));
        postInvalidate();
    }

    private boolean isListViewTouch() {
        return touchView instanceof AbsListView;
    }

    private boolean isScrollViewTouch() {
        return touchView instanceof ScrollView;
    }

    @Override
    public void computeScroll() {
        // Called while drawing; postInvalidate requests the next frame, so the scroll keeps
        // stepping until the Scroller is finished.
        if (scroller.computeScrollOffset()) {
            parent.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished() && listener != null && shouldFinish) {
                listener.onFinish();
            }
        }
    }

    public View getTouchView() {
        return touchView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // 获取parentView
            parent = (ViewGroup) getParent();
            width = getWidth();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = tempX = (int) event.getRawX();
                downY = (int) event.getRawY();
                Log.i("finishclass", "downX: " + downX + "  tempX:  " + tempX + "  downY " + downY);
                break;
            case MotionEvent.ACTION_MOVE:
                // 只有从屏幕左边50像素内按下时才可滑动
                if (downX < 50) {
                    int moveX = (int) event.getRawX();
                    // deltaX is the step since the last event. A 20 px move right gives -20, which
                    // scrollBy turns into scroll X moving by -20.
                    int deltaX = tempX - moveX;
                    tempX = moveX;
                    // A slide starts only after more than touchSlop of sideways travel with under
                    // touchSlop vertically. A list then gets a cancel copy of the event so it
                    // drops its own press.
                    if (Math.abs(moveX - downX) > touchSlop && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                        sliding = true;
                        if (isListViewTouch()) {
                            MotionEvent cancelEvent = MotionEvent.obtain(event);
                            cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                            v.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                    }

                    // The content follows only while the finger is right of its down point. For a
                    // scroll or list view the event is consumed here, so that view does not scroll
                    // as well.
                    if (moveX - downX >= 0 && sliding) {
                        parent.scrollBy(deltaX, 0);
                        if (isScrollViewTouch() || isListViewTouch())
                            return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                sliding = false;
                // With width 1080 the threshold is -540: a release at -600 finishes, and one at
                // -300 springs back.
                if (parent.getScrollX() <= -width / 2) {
                    shouldFinish = true;
                    scrollToFinish();
                } else {
                    scrollToOrigin();
                    shouldFinish = false;
                }
                break;
        }
        if (isScrollViewTouch() || isListViewTouch())
            return v.onTouchEvent(event);
        return true;
    }

    public void setOnSildingFinishListener(SlidingFinishListener slidingFinishListener) {
        listener = slidingFinishListener;
    }

    public void setTouchView(View touchView) {
        this.touchView = touchView;
        this.touchView.setOnTouchListener(this);
    }

    /**
     * 自定义的监听接口，实现它的类将会在SildingFinishLayout滑动到finish点时回调
     */
    public interface SlidingFinishListener {
        public void onFinish();
    }
}
