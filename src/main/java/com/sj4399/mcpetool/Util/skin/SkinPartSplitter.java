package com.sj4399.mcpetool.Util.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.InvalidObjectException;

/**
 * Draws a skin's player from the front, back, left or right out of the skin's parts (the 64x32
 * layout: head, body, arms and legs), with or without the hat layer; shown large without smoothing.
 */
public class SkinPartSplitter {
    private static final int SCALE = 8;

    private final String name;
    private final Bitmap skin;

    /**
     * @throws InvalidObjectException when the picture is no skin (64 wide, 32 or 64 high)
     */
    public SkinPartSplitter(String name, Bitmap skin) throws InvalidObjectException {
        if (skin == null || skin.getWidth() != 64 || (skin.getHeight() != 32 && skin.getHeight() != 64)) {
            throw new InvalidObjectException("not a skin: " + name);
        }
        this.name = name;
        this.skin = skin;
    }

    /**
     * Each part: where it is in the skin (x, y, width, height), where it goes in the view, and
     * whether it is mirrored (the left limbs reuse the right ones).
     */
    private Bitmap render(int width, int[][] parts, boolean withHat, int[] hat) {
        Bitmap out = Bitmap.createBitmap(width, 32, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        for (int[] part : parts) {
            draw(canvas, part);
        }
        if (withHat) {
            draw(canvas, hat);
        }
        return Bitmap.createScaledBitmap(out, width * SCALE, 32 * SCALE, false);
    }

    private void draw(Canvas canvas, int[] part) {
        Rect from = new Rect(part[0], part[1], part[0] + part[2], part[1] + part[3]);
        Rect to = new Rect(part[4], part[5], part[4] + part[2], part[5] + part[3]);
        if (part[6] == 1) {
            canvas.save();
            canvas.scale(-1, 1, to.exactCenterX(), to.exactCenterY());
            canvas.drawBitmap(skin, from, to, null);
            canvas.restore();
        } else {
            canvas.drawBitmap(skin, from, to, null);
        }
    }

    public Bitmap renderFront(boolean withHat) {
        return render(16, new int[][]{
                {8, 8, 8, 8, 4, 0, 0}, {20, 20, 8, 12, 4, 8, 0}, {44, 20, 4, 12, 0, 8, 0},
                {44, 20, 4, 12, 12, 8, 1}, {4, 20, 4, 12, 4, 20, 0}, {4, 20, 4, 12, 8, 20, 1}},
                withHat, new int[]{40, 8, 8, 8, 4, 0, 0});
    }

    public Bitmap renderBack(boolean withHat) {
        return render(16, new int[][]{
                {24, 8, 8, 8, 4, 0, 0}, {32, 20, 8, 12, 4, 8, 0}, {52, 20, 4, 12, 12, 8, 0},
                {52, 20, 4, 12, 0, 8, 1}, {12, 20, 4, 12, 8, 20, 0}, {12, 20, 4, 12, 4, 20, 1}},
                withHat, new int[]{56, 8, 8, 8, 4, 0, 0});
    }

    public Bitmap renderLeft(boolean withHat) {
        return render(8, new int[][]{
                {16, 8, 8, 8, 0, 0, 0}, {28, 20, 4, 12, 2, 8, 0}, {48, 20, 4, 12, 2, 8, 0},
                {8, 20, 4, 12, 2, 20, 0}},
                withHat, new int[]{48, 8, 8, 8, 0, 0, 0});
    }

    public Bitmap renderRight(boolean withHat) {
        return render(8, new int[][]{
                {0, 8, 8, 8, 0, 0, 0}, {16, 20, 4, 12, 2, 8, 0}, {40, 20, 4, 12, 2, 8, 0},
                {0, 20, 4, 12, 2, 20, 0}},
                withHat, new int[]{32, 8, 8, 8, 0, 0, 0});
    }

    /**
     * Shows a drawn side unsmoothed.
     */
    public static void setImage(ImageView imageView, Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);
        drawable.setFilterBitmap(false);
        imageView.setImageDrawable(drawable);
    }
}
