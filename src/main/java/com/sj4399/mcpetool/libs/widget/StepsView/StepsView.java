/*
 * Draws a row of progress steps. The setters store labels, colours and the completed index and
 * return the view for chaining; drawView then asks for a new layout and a redraw so that onDraw
 * uses the new values. onMeasure fixes the height at 48 dp, and onDraw gives each label an equal
 * slot of the width, with a circle and its label centred in each slot.
 */
package com.sj4399.mcpetool.libs.widget.StepsView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of steps on a bar, each with a label below: the steps up to the completed position are
 * drawn in the progress colour, the rest in the bar colour.
 */
public class StepsView extends View {

    private String[] labels = new String[0];
    private int barColor = Color.LTGRAY;
    private int progressColor = Color.YELLOW;
    private int labelColor = Color.WHITE;
    /**
     * -1 means no step is done yet: every index is above it, so no circle takes the progress
     * colour.
     */
    private int completedPosition = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public StepsView setLabels(String[] labels) {
        this.labels = labels;
        return this;
    }

    public StepsView setBarColorIndicator(int color) {
        this.barColor = color;
        return this;
    }

    public StepsView setProgressColorIndicator(int color) {
        this.progressColor = color;
        return this;
    }

    public StepsView setLabelColorIndicator(int color) {
        this.labelColor = color;
        return this;
    }

    public StepsView setCompletedPosition(int position) {
        this.completedPosition = position;
        return this;
    }

    public void drawView() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A 48 dp height leaves room for the bar at 12 dp, the 6 dp circles and the label line
        // below them; resolveSize still lets an exact or smaller parent spec win.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = labels.length;
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 6 * density;
        float barY = 12 * density;
        // For example, a width of 300 px with 3 labels gives a step of 100, so the circles sit at
        // x 50, 150 and 250.
        float step = (float) getWidth() / count;
        float firstX = step / 2;
        float lastX = firstX + step * (count - 1);
        paint.setStrokeWidth(3 * density);
        paint.setColor(barColor);
        canvas.drawLine(firstX, barY, lastX, barY, paint);
        // The progress line runs from the first circle to the completed one and stops at the last
        // circle. With position 0 only the first circle is coloured and no line is drawn; with
        // position 5 and 3 labels the line ends at min(5, 2) = 2, which is the last circle.
        if (completedPosition > 0) {
            paint.setColor(progressColor);
            canvas.drawLine(firstX, barY, firstX + step * Math.min(completedPosition, count - 1), barY, paint);
        }
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        for (int i = 0; i < count; i++) {
            float x = firstX + step * i;
            // The completed step itself is coloured, because the test is "less than or equal".
            paint.setColor(i <= completedPosition ? progressColor : barColor);
            canvas.drawCircle(x, barY, radius, paint);
            paint.setColor(labelColor);
            // The label baseline sits 16 dp below the bottom of the circle, and the constructor's
            // CENTER alignment centres the text on x.
            canvas.drawText(labels[i], x, barY + radius + 16 * density, paint);
        }
    }
}
