/*
 * A Glide transformation that cuts the centered square out of the incoming bitmap and paints it as
 * a circle onto a pooled or newly allocated bitmap. When a border width has been set, it strokes a
 * ring of a fixed grey along the same circle. The border width is set after construction through a
 * chaining setter. Both width and color go into the cache id, so results with different borders
 * are cached apart.
 */
package com.sj4399.mcpetool.core.imageloader.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleBorderTransform extends BitmapTransformation {
    private int borderWidth;
    private int borderColor;

    public CircleBorderTransform(Context context) {
        super(context);
        // The color is fixed here, and borderWidth starts at 0, so no ring is drawn until
        // setBorderWidth is called.
        borderColor=Color.parseColor("#cdcdcd");
    }

    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (null == source) {
            return null;
        } else {
            // Worked example: for a 200x120 source, size is 120, x is (200-120)/2 = 40 and y is 0,
            // so the middle 120x120 square is kept.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // The output is always size x size. If the pool has no bitmap of that shape, a new one
            // is allocated.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The circle is centered at (r, r) with radius r, so it touches all four edges of the
            // square bitmap.
            float r = (float) size / 2.0F;
            canvas.drawCircle(r, r, r, paint);
            if (borderWidth>0) {
                Paint borderPaint = new Paint();
                borderPaint.setStrokeWidth(borderWidth);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setColor(borderColor);
                borderPaint.setAntiAlias(true);
                // A stroke is centered on the circle's edge, so only the inner half of the ring
                // falls inside the bitmap.
                canvas.drawCircle(r, r, r, borderPaint);
            }
            return result;
        }
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result size depends only on the shorter side of
        // the input.
        return cropCircle(pool, toTransform);
    }

    @Override
    public String getId() {
        // The class name is followed by the width, an underscore and the color int, so each
        // distinct border gets its own cache entry.
        return this.getClass().getName() + borderWidth + "_" + borderColor;
    }

    /**
     * Returns this so the call can be chained on the constructor. It must be called before Glide
     * asks for getId, because the id reads the width.
     */
    public CircleBorderTransform setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }
}
