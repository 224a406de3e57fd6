/*
 * Shows a guide over an activity. playOn records the target and, once the target has a size,
 * show() adds a full-window layer to the decor view that dims everything except a padded hole
 * around the target, then places an optional tip beside it. The tip's position comes from the
 * GuideBuilder's gravity and offset and is computed in decor coordinates, so the layer, the hole
 * and the tip line up. The layer passes taps inside the hole through to the views beneath it and
 * handles all other taps itself. cleanUp detaches the layer, and show calls it first, so one
 * TourGuide has at most one layer attached.
 */
package com.sj4399.mcpetool.libs.widget.turguide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A one-time guide: dims the screen except a hole around one view and shows a tip beside it.
 * create(activity) ... playOn(view) shows it; cleanUp() removes it.
 */
public class TourGuide {

    public enum Technique {
        CLICK, HORIZONTAL_LEFT, HORIZONTAL_RIGHT, VERTICAL_UPWARD, VERTICAL_DOWNWARD
    }

    private final Activity mActivity;
    private Technique mTechnique = Technique.CLICK;
    private Overlay mOverlay;
    private GuideBuilder mToolTip;
    private View mHighlightedView;
    /**
     * The layer currently attached to the decor view; null before show and after cleanUp.
     */
    private FrameLayout mGuideLayout;

    private TourGuide(Activity activity) {
        mActivity = activity;
    }

    public static TourGuide create(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide setTechnique(Technique technique) {
        mTechnique = technique;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        mOverlay = overlay;
        return this;
    }

    public TourGuide setToolTip(GuideBuilder toolTip) {
        mToolTip = toolTip;
        return this;
    }

    public Technique getTechnique() {
        return mTechnique;
    }

    /**
     * Shows the guide on the view once the view has been laid out.
     */
    public TourGuide playOn(View targetView) {
        mHighlightedView = targetView;
        // A view that has not been laid out reports 0 for both sides; a nonzero width or height
        // alone counts as laid out, so show runs at once.
        if (targetView.getWidth() > 0 || targetView.getHeight() > 0) {
            show();
        } else {
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The window's observer holds the listener: the target may have been taken
                    // out of its list since (its own observer is then another one).
                    mActivity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    show();
                }
            });
        }
        return this;
    }

    public void cleanUp() {
        // Detaches only while attached, and the field is then nulled, so a second call does
        // nothing; both the tip and the layer can call it.
        if (mGuideLayout != null && mGuideLayout.getParent() != null) {
            ((ViewGroup) mGuideLayout.getParent()).removeView(mGuideLayout);
        }
        mGuideLayout = null;
    }

    private void show() {
        // Drops any layer left from an earlier show, so repeated playOn calls do not stack layers.
        cleanUp();
        // A finishing activity gets no layer, and mGuideLayout stays null.
        if (mActivity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        // Without an Overlay, the Overlay defaults apply: a circular hole and a layer that a tap
        // closes.
        Overlay overlay = mOverlay != null ? mOverlay : new Overlay();
        int[] decorPos = new int[2];
        decor.getLocationOnScreen(decorPos);
        int[] pos = new int[2];
        mHighlightedView.getLocationOnScreen(pos);
        // Target bounds in decor coordinates are the screen position minus the decor's screen
        // position: a view at (100, 300) with the decor at (0, 75) gives left 100 and top 225.
        Rect target = new Rect(pos[0] - decorPos[0], pos[1] - decorPos[1],
                pos[0] - decorPos[0] + mHighlightedView.getWidth(), pos[1] - decorPos[1] + mHighlightedView.getHeight());

        // The layer fills the decor view from its origin, so its own touch coordinates match these
        // bounds.
        mGuideLayout = new GuideLayout(mActivity, overlay, target);
        decor.addView(mGuideLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (mToolTip != null && mToolTip.mToolTipView != null) {
            View tip = mToolTip.mToolTipView;
            // A view can have only one parent, so a tip left over from an earlier show is detached
            // before it is added again.
            if (tip.getParent() != null) {
                ((ViewGroup) tip.getParent()).removeView(tip);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    mToolTip.mWidth > 0 ? mToolTip.mWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                    mToolTip.mHeight > 0 ? mToolTip.mHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
            // AT_MOST lets the tip wrap its content up to the decor's size; the measured size is
            // used only where no fixed size is set.
            tip.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.AT_MOST));
            int tipWidth = mToolTip.mWidth > 0 ? mToolTip.mWidth : tip.getMeasuredWidth();
            int tipHeight = mToolTip.mHeight > 0 ? mToolTip.mHeight : tip.getMeasuredHeight();
            int gravity = mToolTip.mGravity;
            int x;
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            // LEFT puts the tip's right edge on the target's left edge: left 100 and tip width 80
            // give x = 20. Horizontal gravities other than LEFT and RIGHT center the tip.
            if (horizontal == Gravity.LEFT) {
                x = target.left - tipWidth;
            } else if (horizontal == Gravity.RIGHT) {
                x = target.right;
            } else {
                x = target.centerX() - tipWidth / 2;
            }
            int y;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            // The vertical axis follows the same rule: TOP ends the tip at the target's top,
            // BOTTOM (the default) starts it at the target's bottom, and anything else centers it.
            if (vertical == Gravity.TOP) {
                y = target.top - tipHeight;
            } else if (vertical == Gravity.BOTTOM) {
                y = target.bottom;
            } else {
                y = target.centerY() - tipHeight / 2;
            }
            // Only the left and top margins are clamped at 0: left 100 with a tip width of 150
            // gives x = -50, so the tip starts at 0 and overlaps the target. The right and bottom
            // edges are not clamped.
            lp.leftMargin = Math.max(0, x + mToolTip.mOffsetX);
            lp.topMargin = Math.max(0, y + mToolTip.mOffsetY);
            mGuideLayout.addView(tip, lp);
            // With auto dismiss, a tap on the tip removes the whole layer, the tip included.
            if (mToolTip.mAutoDismiss) {
                tip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cleanUp();
                    }
                });
            }
        }
    }

    /**
     * Draws the dimmed layer with its hole and decides where taps go.
     */
    private class GuideLayout extends FrameLayout {
        private final Overlay mOverlay;
        private final RectF mHole;
        private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Bitmap mBitmap;

        GuideLayout(Context context, Overlay overlay, Rect target) {
            super(context);
            mOverlay = overlay;
            int padding = overlay.mHolePadding;
            // The hole grows by the padding on every side: padding 10 turns a 100×40 target into a
            // 120×60 hole.
            mHole = new RectF(target.left - padding, target.top - padding, target.right + padding, target.bottom + padding);
            mClearPaint.setColor(Color.TRANSPARENT);
            // CLEAR sets the pixels it covers to fully transparent, so drawing the hole erases the
            // dim color rather than painting over it.
            mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // FrameLayout skips onDraw by default; without this the dim layer would never be
            // drawn.
            setWillNotDraw(false);
            // Being clickable makes the layer consume taps outside the hole, so the views below
            // never receive them.
            setClickable(true);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay's own listener runs before the layer is removed.
                    if (mOverlay.mOnClickListener != null) {
                        mOverlay.mOnClickListener.onClick(v);
                    }
                    if (mOverlay.mCancelable) {
                        cleanUp();
                    }
                }
            });
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // a tap in the hole goes to the highlighted view unless clicks are disabled
            if (!mOverlay.mDisableClick && mOverlay.mStyle != Overlay.Style.NO_HOLE
                    && mHole.contains(ev.getX(), ev.getY())) {
                // Returning false leaves the event unclaimed, so the decor view offers it to the
                // children beneath the layer, the highlighted view among them. A NO_HOLE style or
                // disabled clicks keep every tap on the layer.
                return false;
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            if (width <= 0 || height <= 0) {
                return;
            }
            // The bitmap is kept between draws and is recreated only when the layer's size
            // changes.
            if (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
                mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            // The reused bitmap still holds the last frame, and drawing the translucent color over
            // it again would darken it on each redraw, so it is cleared first.
            mBitmap.eraseColor(Color.TRANSPARENT);
            // Drawing into a separate bitmap confines CLEAR to that bitmap's pixels; the bitmap is
            // then drawn over the window content with normal blending, so the content shows
            // through the hole.
            Canvas layer = new Canvas(mBitmap);
            layer.drawColor(mOverlay.mBackgroundColor);
            if (mOverlay.mStyle == Overlay.Style.RECTANGLE) {
                layer.drawRect(mHole, mClearPaint);
            } else if (mOverlay.mStyle == Overlay.Style.CIRCLE) {
                // The circle's diameter is the hole's longer side: a 120×60 hole gives a radius of
                // 60, so the circle reaches past the short sides.
                float radius = Math.max(mHole.width(), mHole.height()) / 2;
                layer.drawCircle(mHole.centerX(), mHole.centerY(), radius, mClearPaint);
            }
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }
}
