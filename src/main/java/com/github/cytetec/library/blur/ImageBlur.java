/*
 * Native blur over an int color array, with its library loaded at class initialization.
 */
package com.github.cytetec.library.blur;

public class ImageBlur {

    static {
        System.loadLibrary("ImageBlur");
    }
    public static native void blurIntArray(int[] colors, int width, int height,
                                           int radius);
}
