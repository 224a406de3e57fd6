/*
 * A Glide transformation that redraws the whole bitmap with rounded corners, at its original size,
 * onto a pooled or new bitmap. The corner radius is given in dp and converted to pixels once, in
 * the constructor. The radius, rounded to whole pixels, forms the cache id.
 */
package com.sj4399.mcpetool.core.imageloader.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sj4399.comm.library.utils.DensityUtils;

public class RoundedCornersTransform extends BitmapTransformation {
    private float radius = 0f;

    public RoundedCornersTransform(Context context, int dp) {
        super(context);
        // Converting here ties the pixel radius to the density of the given context.
        radius = DensityUtils.dp2px(context,dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The output matches the source dimensions exactly; a new bitmap is allocated only when
        // the pool has none of that shape.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The rounded rectangle covers the full bitmap, so only the corner areas outside the
        // curves stay transparent.
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Two radii that round to the same whole pixel share a cache id.
        return this.getClass().getName()+Math.round(radius);
    }
}
