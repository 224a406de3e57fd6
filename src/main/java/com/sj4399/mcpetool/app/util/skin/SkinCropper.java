/*
 * Cuts rectangular regions out of skin bitmaps. The static block runs once, when the class is
 * first loaded, so the first call to crop also tries to create both skin folders on external
 * storage if they are missing.
 */
package com.sj4399.mcpetool.app.util.skin;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

public class SkinCropper {

    private static final String logTag = SkinCropper.class.getSimpleName();

    public static final File SKINS_DIR = new File(Environment.getExternalStorageDirectory(), "/4399MCPE/skins/");
    public static final File SKINS_CROP_DIR = new File(Environment.getExternalStorageDirectory(), "/4399MCPE/skins_crop/");

    static {
        if (!SKINS_DIR.exists()) {
            SKINS_DIR.mkdirs();
        }

        if (!SKINS_CROP_DIR.exists()) {
            SKINS_CROP_DIR.mkdirs();
        }

    }

    public static Bitmap crop(Bitmap bitmap, int fromX, int fromY, int width, int height) {
        Bitmap outBitmap;
        try {
            // The source is copied as a mutable bitmap first, and the requested rectangle is then
            // taken from that copy rather than from the caller's bitmap.
            outBitmap = Bitmap.createBitmap(bitmap.copy(bitmap.getConfig(), true), fromX, fromY, width, height);
        } catch (Exception e) {
            String errorMessage = "Failed to crop bitmap,  fromX: " + fromX + " fromY: " + fromY + " width: " + width + " height: " + height;
            // Any failure yields a 1x1 ARGB bitmap instead of an exception, so callers that draw
            // the result never receive null; for example, x 60 with width 8 on a 64-wide bitmap
            // runs past the edge and lands here.
            outBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        return outBitmap;
    }
}
