package com.sj4399.mcpetool.Fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar that writes its value over the thumb: the value is the start plus the progress times
 * the step, drawn in the given size and colour, moved by the offset.
 */
public class ProgressSeekBar extends SeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int valueStart;
    private int valueStep = 1;
    private int offsetX;
    private int offsetY;

    public ProgressSeekBar(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public ProgressSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * Room around the bar for the value above the thumb.
     */
    public void setTextPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void setValueRange(int start, int step) {
        valueStart = start;
        valueStep = step;
        invalidate();
    }

    public void setTextOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + (getMax() == 0 ? 0 : width * getProgress() / (float) getMax());
        canvas.drawText(String.valueOf(valueStart + getProgress() * valueStep), x + offsetX,
                getPaddingTop() - textPaint.descent() + offsetY, textPaint);
    }
}
