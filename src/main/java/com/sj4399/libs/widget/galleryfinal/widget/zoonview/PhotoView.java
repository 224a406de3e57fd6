/*
 * Zoomable image view built from three matrices: mBaseMatrix fits the drawable to the view size
 * less padding, mSuppMatrix holds the user's zoom and pan, and mDrawMatrix, their product, goes to
 * setImageMatrix. A pinch scales about the fingers within 1 to mMaxScale, a double tap toggles
 * between fitted and up to 2x, and a drag pans only while zoomed, taking the touch from the
 * parent. Each change goes through applyMatrix, which first shifts mSuppMatrix so the picture
 * stays centred or flush with the edges. A new drawable or frame resets both matrices, dropping
 * the zoom.
 */
package com.sj4399.libs.widget.galleryfinal.widget.zoonview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.sj4399.libs.widget.galleryfinal.widget.GFImageView;

/**
 * An image that fits the view and can be zoomed with two fingers or a double tap (between 1 and
 * the maximum scale) and moved while zoomed. A single tap is reported to the tap listener.
 */
public class PhotoView extends GFImageView {

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Scratch rectangle for the mapped picture bounds, reused on each gesture step.
     */
    private final RectF mRect = new RectF();
    /**
     * Upper zoom bound relative to the fitted size; the lower bound is 1.
     */
    private float mMaxScale = PhotoViewAttacher.DEFAULT_MAX_SCALE;
    private PhotoViewAttacher.OnViewTapListener mTapListener;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With the MATRIX scale type, ImageView draws using the matrix that applyMatrix sets
        // instead of fitting the picture itself.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps this step so the total stays within 1 to mMaxScale; e.g. at scale 2.5
                // with max 3, a factor of 1.4 would give 3.5, so it becomes 3 / 2.5 = 1.2.
                if (scale * factor > mMaxScale) {
                    factor = mMaxScale / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                // Scaling about the focus point keeps the spot between the fingers in place.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // GestureDetector confirms a single tap only after the double-tap timeout, so a
                // double tap never also reports a single tap.
                if (mTapListener != null) {
                    mTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed, reset to fitted; when fitted, zoom to 2, or to mMaxScale if that is
                // smaller, about the tapped point.
                if (getScale() > 1f) {
                    mSuppMatrix.reset();
                } else {
                    float target = Math.min(2f, mMaxScale);
                    mSuppMatrix.postScale(target, target, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pans only when zoomed; distanceX is the previous minus the current position, so
                // negating it moves the picture with the finger.
                if (getScale() > 1f) {
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    // Stops the parent, such as a pager, from taking the drag as a swipe while the
                    // picture is being panned.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        mTapListener = listener;
    }

    public float getMaximumScale() {
        return mMaxScale;
    }

    public void setMaximumScale(float maximumScale) {
        mMaxScale = maximumScale;
    }

    /**
     * Reads the X scale of the user matrix only, so 1 means fitted whatever mBaseMatrix does; all
     * scaling here is uniform, so X stands for both axes.
     */
    public float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts again at the fitted size.
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // A size change refits the picture and resets the zoom.
        updateBaseMatrix();
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event; returning true keeps this view receiving the rest of the
        // gesture.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private void updateBaseMatrix() {
        if (mBaseMatrix == null) {
            // called by the ImageView constructor, before this view's fields exist
            return;
        }
        Drawable d = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        // Without a drawable, a laid-out size or intrinsic sizes, the base stays identity; e.g. a
        // 400x200 picture in a 1000x1000 view scales by 2.5 to 1000x500, leaving 250 px above and
        // below.
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Builds the draw matrix, corrects mSuppMatrix with a translation, then rebuilds the draw
     * matrix so the correction is drawn.
     */
    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        Drawable d = getDrawable();
        if (d != null) {
            // keep the zoomed picture on screen
            mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.mapRect(mRect);
            float dx = 0;
            float dy = 0;
            int width = getWidth();
            int height = getHeight();
            // An axis no larger than the view is centred; a larger one is pulled so no gap shows
            // at either edge, e.g. with view width 1000 and mapped left 100, right 2100, dx
            // becomes -100.
            if (mRect.width() <= width) {
                dx = (width - mRect.width()) / 2 - mRect.left;
            } else if (mRect.left > 0) {
                dx = -mRect.left;
            } else if (mRect.right < width) {
                dx = width - mRect.right;
            }
            if (mRect.height() <= height) {
                dy = (height - mRect.height()) / 2 - mRect.top;
            } else if (mRect.top > 0) {
                dy = -mRect.top;
            } else if (mRect.bottom < height) {
                dy = height - mRect.bottom;
            }
            // The correction is kept in mSuppMatrix, so the next gesture starts from the corrected
            // position.
            mSuppMatrix.postTranslate(dx, dy);
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
        }
        setImageMatrix(mDrawMatrix);
    }
}
