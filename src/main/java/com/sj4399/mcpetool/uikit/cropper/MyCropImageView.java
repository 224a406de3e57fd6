/*
 * Shows a picture fitted into the view and lays a movable crop frame over it. The frame is kept in
 * view coordinates: onDraw fits it to the drawn picture whenever it is empty, touch moves it
 * within the picture's drawn bounds, and getCroppedBitmap maps it back through the inverted image
 * matrix to cut pixels from the bitmap. setCustomRatio empties the frame so that the next draw
 * fits it again.
 */
package com.sj4399.mcpetool.uikit.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture with a frame of a set width-to-height ratio over it, as large as fits; dragging moves
 * the frame, and the part of the picture under it is what is cut out.
 */
public class MyCropImageView extends ImageView {

    /**
     * SHOW_ALWAYS draws the guides or the handles; NOT_SHOW leaves them out.
     */
    public enum ShowMode {
        SHOW_ALWAYS, NOT_SHOW
    }

    private final Paint framePaint = new Paint();
    private final Paint guidePaint = new Paint();
    private final Paint handlePaint = new Paint();
    private final RectF frame = new RectF();
    /**
     * Pixels per dp; the dp setters multiply by it.
     */
    private float density;
    private float handleSize;
    private float handleLength;
    private float touchPadding;
    private ShowMode handleShowMode = ShowMode.SHOW_ALWAYS;
    private ShowMode guideShowMode = ShowMode.SHOW_ALWAYS;
    private int ratioX = 1;
    private int ratioY = 1;
    /**
     * The last touch point, so each move shifts the frame by the step since the previous event.
     */
    private float lastX;
    private float lastY;

    public MyCropImageView(Context context) {
        this(context, null);
    }

    public MyCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0x88FFFFFF);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    public void setFrameStrokeWeightInDp(int weight) {
        framePaint.setStrokeWidth(weight * density);
    }

    public void setGuideStrokeWeightInDp(int weight) {
        guidePaint.setStrokeWidth(weight * density);
    }

    public void setHandleSizeInDp(int size) {
        handleSize = size * density;
    }

    public void setRectangleHandleLengthInDpInDp(int length) {
        handleLength = length * density;
    }

    public void setTouchPaddingInDp(int padding) {
        touchPadding = padding * density;
    }

    public void setHandleShowMode(ShowMode mode) {
        handleShowMode = mode;
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        // Emptied so the next onDraw fits a new frame at this ratio.
        frame.setEmpty();
        invalidate();
    }

    /**
     * Where the picture is drawn in this view.
     */
    private RectF imageBounds() {
        Drawable drawable = getDrawable();
        // The picture's own size mapped through the image matrix gives its drawn rectangle; a
        // drawable must be set.
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(bounds);
        return bounds;
    }

    private void fitFrame(RectF image) {
        float width = image.width();
        // Tries the full width first and falls back to the full height: a 400 by 300 picture gets
        // a 400 by 225 frame at 16:9 and a 300 by 300 frame at 1:1, centred either way.
        float height = width * ratioY / ratioX;
        if (height > image.height()) {
            height = image.height();
            width = height * ratioX / ratioY;
        }
        frame.set(image.centerX() - width / 2, image.centerY() - height / 2,
                image.centerX() + width / 2, image.centerY() + height / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        // Fitting happens at draw time, when the image matrix matches the view's size.
        if (frame.isEmpty()) {
            fitFrame(imageBounds());
        }
        canvas.drawRect(frame, framePaint);
        if (guideShowMode == ShowMode.SHOW_ALWAYS) {
            // Lines at one third and two thirds split the frame into a three by three grid.
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3;
                float y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, guidePaint);
                canvas.drawLine(frame.left, y, frame.right, y, guidePaint);
            }
        }
        if (handleShowMode == ShowMode.SHOW_ALWAYS) {
            float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                    {frame.left, frame.bottom}, {frame.right, frame.bottom}};
            for (float[] corner : corners) {
                // Each handle is a filled square reaching handleSize around its corner, lengthened
                // to the right by a quarter of handleLength.
                canvas.drawRect(corner[0] - handleSize, corner[1] - handleSize,
                        corner[0] + handleSize + handleLength / 4, corner[1] + handleSize, handlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                RectF area = new RectF(frame);
                area.inset(-touchPadding, -touchPadding);
                // A press outside the frame, grown by touchPadding on every side, returns false,
                // so the rest of that gesture is not handled here.
                if (!area.contains(event.getX(), event.getY())) {
                    return false;
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                RectF image = imageBounds();
                // Clamps the step so the frame stays inside the picture: with 10 px of picture
                // left of the frame, a step of -30 becomes -10. The frame is only moved, never
                // resized.
                float dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, event.getX() - lastX));
                float dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, event.getY() - lastY));
                frame.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                // Other actions are consumed so the gesture stays with this view.
                return true;
        }
    }

    /**
     * The part of the picture inside the frame, at the picture's own size.
     */
    public Bitmap getCroppedBitmap() {
        // Needs a BitmapDrawable and a frame already fitted by a draw.
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF source = new RectF(frame);
        // Maps back to bitmap pixels: if the matrix halves the picture with no shift, frame x 100
        // to 200 becomes columns 200 to 400.
        inverse.mapRect(source);
        // The values are rounded and clamped so the cut stays within the bitmap.
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(source.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(source.height()));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
