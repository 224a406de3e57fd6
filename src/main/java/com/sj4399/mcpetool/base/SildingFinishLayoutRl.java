/*
 * A RelativeLayout form of the same drag-to-close behaviour as SildingFinishLayout. The child
 * given to setTouchView reports its touches to onTouch, which scrolls the parent ViewGroup with
 * any drag that starts within 50 pixels of the left edge. Releasing past half the width animates
 * the parent off screen, and when that Scroller run ends computeScroll calls the listener's
 * onFinish; a shorter drag animates back to zero. onLayout must run before touches, as it supplies
 * parent and width.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 滑动关闭Activity所在的布局
 */
public class SildingFinishLayoutRl extends RelativeLayout implements
		View.OnTouchListener {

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
	private SlidingFinishRlListener listener;

	// 系统可识别的最小滑动距离
	private int touchSlop;

	// 滑动的宽度
	private int width;

	private View touchView;

	public SildingFinishLayoutRl(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public SildingFinishLayoutRl(Context context, AttributeSet attributeSet,
			int defStyle) {
		super(context, attributeSet, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(context);
	}

	// 平滑滚动到最终页面
	private void scrollToFinish() {
		// distance is what remains to -width, and the +1 stops the scroll one pixel short. For
		// example, from -200 with width 720 it moves -519 to -719 over 520 ms.
		int distance = width + parent.getScrollX();
		int duration = Math.abs(distance);
		scroller.startScroll(parent.getScrollX(), 0, -distance + 1, 0, duration);
		postInvalidate();
	}

	// 平滑滚动到起始位置
	private void scrollToOrigin() {
		int scrollX = parent.getScrollX();
		int delta = -scrollX;
		// Duration equals the pixel distance in milliseconds, so a 100 px return takes 100 ms.
		scroller.startScroll(parent.getScrollX(), 0, delta, 0,
				Math.abs(delta));
		postInvalidate();
	}

	private boolean isListViewTouch() {
		return touchView instanceof AbsListView;
	}

	private boolean isScrollViewTouch()
	{
		return touchView instanceof ScrollView;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			parent.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			// shouldFinish is set on release, so an animation back to the origin ends without
			// calling onFinish.
			if (scroller.isFinished() && null != listener && shouldFinish) {
				listener.onFinish();
			}
		}
	}

	public View getTouchView() {
		return touchView;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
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
			// tempX starts at the down point and then tracks the previous move, giving per-event
			// deltas.
			downX = tempX = (int) event.getRawX();
			downY = (int) event.getRawY();
			Log.i("finishclass", "downX: " + downX + "  tempX:  " + tempX + "  downY " + downY);
			break;
		case MotionEvent.ACTION_MOVE:
			// 只有从屏幕左边50像素内按下时才可滑动
			if (downX < 50) {
				int moveX = (int) event.getRawX();
				int deltaX = tempX - moveX;
				tempX = moveX;
				if (Math.abs(moveX - downX) > touchSlop
						&& Math.abs((int) event.getRawY() - downY) < touchSlop)
				{
					sliding = true;
					if (isListViewTouch()) {
						// MotionEvent.obtain copies the event. Sending the copy as ACTION_CANCEL
						// makes the list drop its pressed row, and recycle returns the copy to the
						// pool.
						MotionEvent cancelEvent = MotionEvent.obtain(event);
						cancelEvent
								.setAction(MotionEvent.ACTION_CANCEL
										| (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						v.onTouchEvent(cancelEvent);
						cancelEvent.recycle();
					}
				}

				if (moveX - downX >= 0 && sliding) {
					parent.scrollBy(deltaX, 0);
					if(isScrollViewTouch() || isListViewTouch())
						return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			sliding = false;
			// -width / 2 truncates toward zero, so width 721 gives a threshold of -360.
			if (parent.getScrollX() <= -width / 2) {
				shouldFinish = true;
				scrollToFinish();
			} else {
				scrollToOrigin();
				shouldFinish = false;
			}
			break;
		}
		// Scroll and list views still get the event for their own scrolling; any other touch view
		// has it consumed here.
		if (isScrollViewTouch() || isListViewTouch())
			return v.onTouchEvent(event);
		return true;
	}

	public void setOnSildingFinishListener(
			SlidingFinishRlListener slidingFinishListener) {
		listener = slidingFinishListener;
	}

	public void setTouchView(View touchView) {
		this.touchView = touchView;
		this.touchView.setOnTouchListener(this);
	}

	/**
	 * 自定义的监听接口，实现它的类将会在SildingFinishLayout滑动到finish点时回调
	 */
	public interface SlidingFinishRlListener {
		public void onFinish();
	}
}
