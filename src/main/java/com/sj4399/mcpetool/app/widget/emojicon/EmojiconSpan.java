/*
 * Abstract text span that draws a drawable supplied by a subclass inline, sized from one diameter
 * given at construction. draw fetches the drawable through a weakly held cache, moves the canvas
 * to the span's x and a computed y, draws, and then restores the canvas; subclasses only implement
 * getDrawable.
 */
package com.sj4399.mcpetool.app.widget.emojicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

/**
 * Implement this class to show emojicon on your own.
 * It uses {@link DynamicDrawableSpan} internally, so it works fine inside EditText widget
 */
public abstract class EmojiconSpan extends DynamicDrawableSpan {
    private static final String TAG = EmojiconSpan.class.getSimpleName();

    protected final Context context;
    protected int width;
    protected int height;
    /**
     * Pixels subtracted from the centred position in the baseline case, so a positive value lifts
     * the drawable.
     */
    protected int verticalOffset = 0;
    protected final int size;
    protected final int resourceId;
    protected Drawable drawable;
    protected WeakReference<Drawable> drawableRef;

    public EmojiconSpan(Context context, int diameter, int verticalAlignment, int resource) {
        super(verticalAlignment);
        this.context = context;
        this.size = diameter;
        this.width = diameter;
        this.height = diameter;
        this.resourceId = resource;
    }

    @Override
    public abstract Drawable getDrawable();

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        // In the default case, the bottom of the drawable's bounds lines up with the bottom of the
        // line.
        int yTranslation = bottom - b.getBounds().bottom;
        // baseline alignment centres the drawable vertically within the line
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // Example: top 0, bottom 60, bounds starting at 0 and 40 tall, offset 0 gives 30 + 0 -
            // 20 = 10, which leaves 10 pixels above and below.
            yTranslation = (bottom - top) / 2
                    + top - (b.getBounds().bottom
                    - b.getBounds().top) / 2
                    - verticalOffset;
        }
        // The save above and the restore below keep this translation from affecting anything drawn
        // next on the canvas.
        canvas.translate(x, yTranslation);
        b.draw(canvas);
        canvas.restore();
    }

    protected Drawable getCachedDrawable() {
        // The reference is recreated when it is absent or has been cleared by the garbage
        // collector, and recreating it calls getDrawable again.
        if (drawableRef == null || drawableRef.get() == null) {
            drawableRef = new WeakReference<Drawable>(getDrawable());
        }
        return drawableRef.get();
    }
}
