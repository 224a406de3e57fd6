/*
 * The border paint is set up once in the constructor from the screen density. onDraw then fits the
 * frame to the view's current size, takes the colour the text is drawn in at that moment, and
 * paints the frame before the text.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small tag: the text inside a rounded frame drawn in the text colour, so setTextColor
 * recolours the whole tag.
 */
public class McTagTextView extends TextView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBorderRect = new RectF();
    private float mRadius;

    public McTagTextView(Context context) {
        this(context, null);
    }

    public McTagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 2 * density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // Half a dp thick but at least 1px: a density of 3 gives 1.5px, a density of 1.5 gives
        // 0.75, raised to 1px.
        mBorderPaint.setStrokeWidth(Math.max(1, density * 0.5f));
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        // Only views made without XML attributes get these defaults, so size and padding set in a
        // layout are left alone.
        if (attrs == null) {
            // made in code: the tag's own size and inner spacing
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            int padH = (int) (4 * density);
            int padV = (int) (1 * density);
            setPadding(padH, padV, padH, padV);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke, since the line is centred on the rectangle's edge; without it
        // the outer half would be cut off at the view's bounds.
        float half = mBorderPaint.getStrokeWidth() / 2;
        mBorderRect.set(half, half, getWidth() - half, getHeight() - half);
        mBorderPaint.setColor(getCurrentTextColor());
        canvas.drawRoundRect(mBorderRect, mRadius, mRadius, mBorderPaint);
        // Called after the border so the text is painted over it.
        super.onDraw(canvas);
    }
}
