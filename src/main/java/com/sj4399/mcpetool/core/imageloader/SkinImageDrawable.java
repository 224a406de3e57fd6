/*
 * Draws a fixed crop of a skin bitmap into a fixed dp-sized box, and the skin loaders set it as an
 * ImageView drawable. Alpha and color filter both go through the one paint.
 */
package com.sj4399.mcpetool.core.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.sj4399.comm.library.utils.DensityUtils;

/**
 * 功能 皮肤圖片的設置
 */
public class SkinImageDrawable extends Drawable {

    private Bitmap bitmap;

    /**
     * Filtering smooths the bitmap as it is scaled into the box.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Context context;

    public static SkinImageDrawable create(Context context, Bitmap bitmap) {
        return new SkinImageDrawable(context, bitmap);
    }

    private SkinImageDrawable(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            //只取图片左上角250x250的区域
            int width = 250;
            int height = 250;
            //显示区域的大小(dp)
            int containerW = 53;
            int containerH = 110;
            // The 250x250 px source is scaled into a 53x110 dp box at the canvas origin, ignoring
            // the bounds. The vertical scale is therefore about 2.1 times the horizontal one
            // (110/53).
            canvas.drawBitmap(bitmap,
                    new Rect(0, 0, width, height),
                    new Rect(0, 0, DensityUtils.dp2px(context, containerW), DensityUtils.dp2px(context, containerH)),
                    paint);

        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Redraws only when the alpha actually changes.
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // With no bitmap, nothing is drawn, so it reports translucent, just as for a bitmap with
        // alpha.
        return bitmap == null || bitmap.hasAlpha() ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }
}
