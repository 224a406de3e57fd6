/*
 * Holds a progress value clamped to 0-100 and a status; each setter stores its value and redraws.
 * onDraw fits a square ring into the view and sweeps the progress arc clockwise from the top. The
 * centre mark follows the status: a triangle for STATUS_PAUSED only, and two bars for every other
 * status, the starting STATUS_NOT_START included.
 */
package com.sj4399.mcpetool.app.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round download progress of McCircleProgressButton: a grey ring with a green arc for the
 * progress (0-100), a pause mark while downloading and a play mark while paused.
 */
public class McDownloadCircleView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int status = IDownloadButton.STATUS_NOT_START;

    public McDownloadCircleView(Context context) {
        this(context, null);
    }

    public McDownloadCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McDownloadCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.parseColor("#dddddd"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2 * density);
        arcPaint.setColor(Color.parseColor("#65ca00"));
        markPaint.setColor(Color.parseColor("#65ca00"));
    }

    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 150 shows a full ring and -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // The smaller side keeps the ring round, and one stroke width is taken off because the
        // stroke is centred on the oval's edge; without that, the ring would be clipped at the
        // view's bounds.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // Starts at -90 degrees, the top, and sweeps 3.6 degrees per percent: progress 25 draws a
        // quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, arcPaint);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The marks scale with the ring; each is two marks, 2 × size / 5, tall.
        float mark = size / 5;
        if (status == IDownloadButton.STATUS_PAUSED) {
            android.graphics.Path play = new android.graphics.Path();
            // A right-pointing triangle running from half a mark left of the centre to one mark
            // right of it.
            play.moveTo(cx - mark / 2, cy - mark);
            play.lineTo(cx + mark, cy);
            play.lineTo(cx - mark / 2, cy + mark);
            play.close();
            canvas.drawPath(play, markPaint);
        } else {
            // Two bars half a mark wide each, placed evenly about the centre with a gap of 0.6
            // marks between them.
            canvas.drawRect(cx - mark * 0.8f, cy - mark, cx - mark * 0.3f, cy + mark, markPaint);
            canvas.drawRect(cx + mark * 0.3f, cy - mark, cx + mark * 0.8f, cy + mark, markPaint);
        }
    }
}
