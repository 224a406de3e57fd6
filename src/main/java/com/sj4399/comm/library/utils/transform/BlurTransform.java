/*
 * Blurs a Glide-loaded bitmap by shrinking it, running alternating row and column box-blur passes
 * over its ARGB pixels, and writing them back. transform hands each load to the static blur, which
 * uses boxBlur to move the pixels back and forth between two int arrays; getId ties Glide's cache
 * to the radius.
 */
package com.sj4399.comm.library.utils.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that blurs the picture: three box-blur passes of the given radius in each
 * direction, which comes close to a Gaussian blur. Pictures are first scaled down by four, which
 * both speeds the blur and widens it.
 */
public class BlurTransform extends BitmapTransformation {

    private static final int SCALE = 4;
    private final int radius;

    public BlurTransform(Context context, int radius) {
        super(context);
        // A radius below 1 is raised to 1, so every pass averages each pixel with at least one
        // neighbour on each side.
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return blur(toTransform, radius);
    }

    public static Bitmap blur(Bitmap toTransform, int radius) {
        // The floor of 1 keeps tiny pictures valid: a 3×10 bitmap becomes 1×2, never 0 wide.
        int width = Math.max(1, toTransform.getWidth() / SCALE);
        int height = Math.max(1, toTransform.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels,
        // so after the loop the finished result sits in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        // The scaled bitmap is reused only when it is mutable and not the input itself; otherwise
        // a mutable ARGB_8888 copy takes the pixels, so the caller's bitmap is not written to.
        Bitmap result = small.isMutable() && small != toTransform ? small
                : small.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One box blur along rows (horizontal) or columns, from src into dst.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // Near an edge the window is cut to the line, and n counts only real samples: with
                // radius 2 at i = 0 it averages k = 0..2, so n = 3.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = src[horizontal ? line * width + k : k * width + line];
                    // The unsigned shift keeps alpha in 0..255 even when the colour's top bit is
                    // set.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                dst[horizontal ? line * width + i : i * width + line] =
                        ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    @Override
    public String getId() {
        return "BlurTransform(radius=" + radius + ")";
    }
}
