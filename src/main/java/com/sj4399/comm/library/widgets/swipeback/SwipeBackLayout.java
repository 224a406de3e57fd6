/*
 * Hosts an activity's content view as its only child and lets ViewDragHelper move it sideways from
 * the left edge. attachToActivity must run first to set the content and the activity. Touch events
 * then go to the helper, whose DragCallback captures edge touches, keeps the page between 0 and
 * its width, tracks the fraction moved, notifies SwipeListeners and finishes the activity once the
 * page is fully out. onLayout keeps the content at its last dragged offset, computeScroll drives
 * the release animations, and drawChild shades the strip the page has uncovered.
 */
package com.sj4399.comm.library.widgets.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an activity's content so that a drag from the left edge slides the page away and, once
 * it leaves the screen, finishes the activity. Released past the threshold (or flung right) the
 * page slides out; otherwise it slides back. While the page moves, a shadow darkens what shows
 * behind it.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;
    public static final int STATE_DRAGGING = ViewDragHelper.STATE_DRAGGING;
    public static final int STATE_SETTLING = ViewDragHelper.STATE_SETTLING;

    /**
     * Fraction of the width past which a release without velocity sends the page out, and at which
     * onScrollOverThreshold fires.
     */
    private static final float DEFAULT_SCROLL_THRESHOLD = 0.3f;
    /**
     * Only the alpha byte (0x99, which is 153) is used, and the shade is drawn in black.
     */
    private static final int DEFAULT_SCRIM_COLOR = 0x99000000;

    private final ViewDragHelper mDragHelper;
    private final List<SwipeListener> mListeners = new ArrayList<>();
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    /**
     * Set while onLayout runs, so the requestLayout override ignores the requests that laying out
     * the child sets off.
     */
    private boolean mInLayout;
    private float mScrollPercent;
    /**
     * The content's last left edge as reported by the drag helper; reapplying it in onLayout keeps
     * a relayout mid-swipe from snapping the page back to 0.
     */
    private int mContentLeft;
    /**
     * Allows one onScrollOverThreshold per crossing: it is cleared when the event fires and set
     * again by a new edge capture or when the page drops below the threshold.
     */
    private boolean mScrollOverArmed;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(EDGE_LEFT);
        // 400 dp per second: ViewDragHelper reports slower release velocities as 0, so gentle
        // lifts fall to the threshold rule in onViewReleased.
        mDragHelper.setMinVelocity(400 * getResources().getDisplayMetrics().density);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Moves the activity's content into this layout and puts this layout in its place in the
     * window's decor view. The content gets the theme's window background, since the window's own
     * is cleared.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // The child must leave the decor before addView, which rejects a view that already has a
        // parent.
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    /**
     * Slides the page out to the right; the activity finishes when it is gone.
     */
    public void scrollToFinishActivity() {
        if (mContentView == null) {
            return;
        }
        // This makes the content the view the helper settles; each animation step reports the new
        // position, and reaching the full width finishes the activity in onViewPositionChanged.
        mDragHelper.smoothSlideViewTo(mContentView, mContentView.getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            // a pointer index the helper did not see go down
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        // Claiming every event keeps the rest of the gesture coming here, so the helper sees the
        // moves and the final up.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mInLayout = true;
        if (mContentView != null) {
            // Only the content child is placed, with its top fixed at 0.
            mContentView.layout(mContentLeft, 0, mContentLeft + mContentView.getMeasuredWidth(),
                    mContentView.getMeasuredHeight());
        }
        mInLayout = false;
    }

    @Override
    public void requestLayout() {
        if (!mInLayout) {
            super.requestLayout();
        }
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while a slide is still moving, and asking for another
        // frame keeps it going until the page arrives.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == mContentView && mDragHelper.getViewDragState() != STATE_IDLE) {
            // The shadow fades as the page leaves.
            int alpha = (int) (((DEFAULT_SCRIM_COLOR >>> 24) & 0xff) * (1 - mScrollPercent));
            canvas.save();
            // Clipping to 0..left shades only the uncovered strip, not the page itself.
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(alpha << 24);
            canvas.restore();
        }
        return result;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content view can be dragged, and only by a pointer that went down on the
            // left edge; other touches stay with the page.
            boolean edge = child == mContentView && mDragHelper.isEdgeTouched(EDGE_LEFT, pointerId);
            if (edge) {
                mScrollOverArmed = true;
                for (SwipeListener listener : mListeners) {
                    listener.onEdgeTouch(EDGE_LEFT);
                }
            }
            return edge;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Any positive range tells the helper that horizontal dragging is possible, which it
            // checks before taking a drag over from the children.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the page between its resting place and fully off the right side.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            mScrollPercent = Math.abs((float) left / Math.max(1, changedView.getWidth()));
            invalidate();
            if (mScrollPercent < DEFAULT_SCROLL_THRESHOLD) {
                mScrollOverArmed = true;
            } else if (mScrollOverArmed && mDragHelper.getViewDragState() == STATE_DRAGGING) {
                mScrollOverArmed = false;
                for (SwipeListener listener : mListeners) {
                    listener.onScrollOverThreshold();
                }
            }
            // The isFinishing check prevents a second finish if full width is reported again; the
            // zero transition drops the exit animation, since the page is already off screen.
            if (mScrollPercent >= 1 && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // xvel > 0 slides the page out, and a leftward fling slides it back even past the
            // threshold; with no velocity the 0.3 rule decides, so a page released at 40% leaves
            // and one released at 20% returns.
            int left = xvel > 0 || (xvel == 0 && mScrollPercent > DEFAULT_SCROLL_THRESHOLD)
                    ? releasedChild.getWidth() : 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener listener : mListeners) {
                listener.onScrollStateChange(state, mScrollPercent);
            }
        }
    }

    public interface SwipeListener {
        /** state is one of STATE_IDLE, STATE_DRAGGING and STATE_SETTLING. */
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }
}
