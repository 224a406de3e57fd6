/*
 * Builds an overlay that is added over the whole window's decor view and draws a dimmed layer with
 * one transparent shape cut out where the target view sits. show waits for the target's first
 * layout through a global-layout listener when the target has no width yet. attach then works out
 * the target's place inside the decor view, stores it in hole, positions the optional guide view
 * next to the hole by direction and offsets, and adds the overlay. onDraw repaints a kept
 * offscreen bitmap and clears the hole shape in it, and the shown flag blocks a second attach
 * until hide removes the overlay.
 */
package com.sj4399.mcpetool.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A one-time hint over the whole window: the window is dimmed except a hole (ellipse, circle or
 * rectangle) over the target view, and the guide view is placed beside the target in the given
 * direction. A tap anywhere closes it and calls the click callback.
 */
public class GuideView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, RIGHT_TOP_INTER
    }

    public enum MyShape {
        CIRCULAR, ELLIPSE, RECTANGULAR
    }

    public interface OnClickCallback {
        void onClickedTargetView();
    }

    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.CIRCULAR;
    private int backgroundColor = Color.parseColor("#cc000000");
    private int offsetX;
    private int offsetY;
    private OnClickCallback onClickCallback;
    private final RectF hole = new RectF();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap layer;
    private boolean shown;

    public GuideView(Context context) {
        super(context);
        // A FrameLayout skips onDraw by default; this turns it on so the dim layer gets painted.
        setWillNotDraw(false);
        // CLEAR mode makes the pixels it draws transparent, which is how the hole is cut into the
        // dim layer.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The click covers the whole overlay, hole included; the callback runs before the overlay
        // is removed.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallback != null) {
                    onClickCallback.onClickedTargetView();
                }
                hide();
            }
        });
    }

    public void onClickCallBack(OnClickCallback callback) {
        this.onClickCallback = callback;
    }

    public void show() {
        if (targetView == null) {
            return;
        }
        // A width of 0 means the target has not been laid out, so its position would be wrong;
        // attaching waits for the next layout pass instead.
        if (targetView.getWidth() > 0) {
            attach();
        } else {
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        shown = false;
    }

    @Override
    public void onGlobalLayout() {
        // Removed at once so the overlay is attached on the first layout only.
        targetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        attach();
    }

    private void attach() {
        // An Activity context is needed to reach the window; shown keeps a second show from adding
        // the overlay twice.
        if (shown || !(getContext() instanceof Activity)) {
            return;
        }
        shown = true;
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        int[] decorPos = new int[2];
        decor.getLocationOnScreen(decorPos);
        int[] pos = new int[2];
        targetView.getLocationOnScreen(pos);
        // Both positions are screen coordinates, so the difference is the target's place inside
        // the decor view, where the overlay draws: a target at y 300 in a decor starting at y 75
        // gets a hole top of 225.
        float left = pos[0] - decorPos[0];
        float top = pos[1] - decorPos[1];
        hole.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());

        if (customGuideView != null) {
            // The guide view is taken out of any earlier parent so it can be added here.
            if (customGuideView.getParent() != null) {
                ((ViewGroup) customGuideView.getParent()).removeView(customGuideView);
            }
            // Measured without limits to get its natural size, which the left and top placements
            // subtract.
            customGuideView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int w = customGuideView.getMeasuredWidth();
            int h = customGuideView.getMeasuredHeight();
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            float x;
            float y;
            // Each case sets the guide view's top-left corner: the left and top cases subtract its
            // width or height so it ends at the hole's edge, the right and bottom cases start at
            // the hole's far edge. For example, a 200px-wide guide with LEFT and a hole starting
            // at x 150 gets x = -50.
            switch (direction) {
                case LEFT:
                    x = hole.left - w;
                    y = hole.top;
                    break;
                case TOP:
                    x = hole.left;
                    y = hole.top - h;
                    break;
                case RIGHT:
                    x = hole.right;
                    y = hole.top;
                    break;
                case LEFT_TOP:
                    x = hole.left - w;
                    y = hole.top - h;
                    break;
                case LEFT_BOTTOM:
                    x = hole.left - w;
                    y = hole.bottom;
                    break;
                case RIGHT_TOP:
                    x = hole.right;
                    y = hole.top - h;
                    break;
                case RIGHT_BOTTOM:
                    x = hole.right;
                    y = hole.bottom;
                    break;
                case RIGHT_TOP_INTER:
                    // above the target, its left edge at the target's centre
                    x = hole.centerX();
                    y = hole.top - h;
                    break;
                case BOTTOM:
                default:
                    x = hole.left;
                    y = hole.bottom;
                    break;
            }
            // Offsets are added after placement, and the margins are floored at 0 so the guide
            // view never starts past the left or top edge; the -50 above becomes 0.
            lp.leftMargin = (int) Math.max(0, x + offsetX);
            lp.topMargin = (int) Math.max(0, y + offsetY);
            addView(customGuideView, lp);
        }
        // Added as the decor view's last child, so it draws over the window's content.
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The bitmap is kept between draws and made again only when the view's size changes.
        if (layer == null || layer.getWidth() != width || layer.getHeight() != height) {
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // Cleared first because the kept bitmap still holds the last frame; drawing the colour
        // over it again would stack on the old pixels and fill the old hole.
        layer.eraseColor(Color.TRANSPARENT);
        Canvas c = new Canvas(layer);
        c.drawColor(backgroundColor);
        switch (shape) {
            case ELLIPSE:
                c.drawOval(hole, clearPaint);
                break;
            case RECTANGULAR:
                c.drawRect(hole, clearPaint);
                break;
            case CIRCULAR:
            default:
                // The circle is centred on the target and spans its longer side: for a 100 by 40
                // target the radius is 50, so the hole reaches 30px above and below it.
                c.drawCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2, clearPaint);
                break;
        }
        // The finished layer is copied onto the view in one step; the guide view child is drawn
        // over it afterwards.
        canvas.drawBitmap(layer, 0, 0, null);
    }

    /**
     * Sets up a GuideView step by step.
     */
    public static class Builder {
        /**
         * The Builder sets the GuideView's private fields directly, and build returns that same
         * instance, so setters called after build still change it.
         */
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirection(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.backgroundColor = color;
            return this;
        }

        /**
         * Sets only the horizontal offset; the vertical one keeps its current value.
         */
        public Builder setOffset(int offsetX) {
            guideView.offsetX = offsetX;
            return this;
        }

        public Builder setOffset(int offsetX, int offsetY) {
            guideView.offsetX = offsetX;
            guideView.offsetY = offsetY;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
