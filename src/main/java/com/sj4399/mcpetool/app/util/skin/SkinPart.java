/*
 * Holds the six face bitmaps of one box-shaped model part, plus the index it was created with. The
 * bitmaps are stored as given and returned by plain getters.
 */
package com.sj4399.mcpetool.app.util.skin;

import android.graphics.Bitmap;

public class SkinPart {

    private int index;
    private Bitmap back;
    private Bitmap bottom;
    private Bitmap front;
    private Bitmap left;
    private Bitmap right;
    private Bitmap top;

    /**
     * Arguments come in the order top, bottom, front, back, left, right, not the order of the
     * field declarations. Swapping two of them silently puts the wrong face behind a getter.
     */
    public SkinPart(int index, Bitmap top, Bitmap bottom, Bitmap front, Bitmap back, Bitmap left, Bitmap right) {
        this.index = index;
        this.top = top;
        this.bottom = bottom;
        this.front = front;
        this.back = back;
        this.left = left;
        this.right = right;
    }

    public Bitmap getBack() {
        return this.back;
    }

    public Bitmap getBottom() {
        return this.bottom;
    }

    public Bitmap getFront() {
        return this.front;
    }

    public Bitmap getRight() {
        return this.right;
    }

    public Bitmap getLeft() {
        return this.left;
    }

    public Bitmap getTop() {
        return this.top;
    }
}
