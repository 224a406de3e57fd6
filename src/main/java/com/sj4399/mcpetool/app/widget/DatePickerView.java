/*
 * Keeps a list of texts, the index of the selected one and the pixel offset of the drag in
 * progress. Touch moves add to the offset, and each time it passes half a row the selection steps
 * by one and the offset is pulled back a whole row. Release rounds whatever is left to whole rows,
 * applies it and tells the listener. Drawing reads the same index and offset to place five rows,
 * each shrunk and faded by its distance from the centre.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll wheel of texts: the selected text sits in the middle, large and green, with its
 * neighbours above and below. Dragging turns the wheel; on release it snaps to the nearest text
 * and reports it. With loop on, the texts wrap around.
 */
public class DatePickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into data; setData pulls it back into range, down to 0 when the list is empty.
     */
    private int selected;
    /**
     * Drag distance in pixels not yet turned into steps; positive means the texts moved down. The
     * move loops keep it within half a row either way, and it is reset to 0 on new data, a new
     * selection and release.
     */
    private float moveOffset;
    private float lastY;
    private boolean canScroll = true;
    private boolean loop = true;
    private onSelectListener listener;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> datas) {
        data.clear();
        data.addAll(datas);
        // Keeps the old selection when it is still in range: selected 7 with 5 new texts becomes
        // 4, and an empty list gives 0.
        selected = Math.min(selected, Math.max(0, data.size() - 1));
        moveOffset = 0;
        invalidate();
    }

    public void setSelected(int index) {
        // Out-of-range indexes are ignored, so setSelected(String) with an unknown text (indexOf
        // gives -1) leaves the selection as it is.
        if (index >= 0 && index < data.size()) {
            selected = index;
            moveOffset = 0;
            invalidate();
        }
    }

    public void setSelected(String text) {
        setSelected(data.indexOf(text));
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Ends a drag: snaps to the nearest text and reports it.
     */
    public void doUp() {
        if (data.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        // Rounds the leftover offset to whole rows; after the move loops it lies within half a
        // row, so this is 0 or ±1 (an offset of exactly +0.5 rows rounds to 1, -0.5 to 0).
        int steps = Math.round(moveOffset / itemHeight);
        // The sign is flipped because a downward offset brings the previous text into the centre.
        moveBy(-steps);
        moveOffset = 0;
        invalidate();
        // The listener hears every release, even when the selection did not change.
        if (listener != null) {
            listener.onSelect(data.get(selected));
        }
    }

    private void moveBy(int steps) {
        int size = data.size();
        int target = selected + steps;
        if (loop) {
            // The double modulo keeps negative targets in range: with 5 texts, target -1 gives
            // ((-1 % 5) + 5) % 5 = 4.
            selected = ((target % size) + size) % size;
        } else {
            selected = Math.max(0, Math.min(size - 1, target));
        }
    }

    private float itemHeight() {
        // Five rows fill the height; the floor of 1 keeps the row height above zero before layout,
        // when the view's height is still 0.
        return Math.max(1, getHeight() / 5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || data.isEmpty()) {
            // With scrolling off or no data the touch goes to View's own handling and no drag
            // starts.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveOffset += event.getY() - lastY;
                lastY = event.getY();
                float itemHeight = itemHeight();
                // Each half row crossed is one step plus a whole row taken off the offset: with
                // 100px rows, a jump of 260px steps three times (260, 160, 60) and leaves -40px.
                while (moveOffset > itemHeight / 2) {
                    moveBy(-1);
                    moveOffset -= itemHeight;
                }
                while (moveOffset < -itemHeight / 2) {
                    moveBy(1);
                    moveOffset += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                doUp();
                break;
        }
        // True claims the gesture, so the following move and up events arrive here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f + moveOffset;
        float x = getWidth() / 2f;
        int size = data.size();
        for (int i = -2; i <= 2; i++) {
            int index = selected + i;
            if (loop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            // Distance from the centre in units of 2.5 rows: with no drag, row i=2 is 0.8 away,
            // giving 1 - 0.8 = 0.2, raised to the 0.4 floor, while the centre row gets 1.
            float distance = Math.abs(i * itemHeight + moveOffset) / (itemHeight * 2.5f);
            float scale = Math.max(0.4f, 1 - distance);
            paint.setTextSize(itemHeight * 0.55f * scale);
            paint.setColor(i == 0 ? Color.parseColor("#65ca00") : Color.parseColor("#999999"));
            paint.setAlpha((int) (255 * scale));
            // Subtracting half of ascent plus descent centres the glyphs vertically on the row's
            // y.
            float baseline = centerY + i * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(index), x, baseline, paint);
        }
    }
}
