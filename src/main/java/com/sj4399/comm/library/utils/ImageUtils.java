package com.sj4399.comm.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures for upload: decoded at a reduced size, then written as JPEG with the quality
 * lowered until the bytes fit the size limit (in KB). Results go into compressCacheDir and their
 * paths are returned.
 */
public final class ImageUtils {

    /** Where compressed copies are written. */
    public static String compressCacheDir = new File(System.getProperty("java.io.tmpdir"), "compress").getPath();

    private ImageUtils() {
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps the picture at least
     * reqWidth x reqHeight; 0 for either bound means no limit.
     */
    private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode image " + path);
        }
        return bitmap;
    }

    /**
     * JPEG bytes of the bitmap, at the highest quality (in steps of 10, down to 10) that fits
     * maxKb.
     */
    public static byte[] toByteArray(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    private static String writeCompressed(String path, Bitmap bitmap, int maxKb) throws IOException {
        File dir = new File(compressCacheDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create directory " + dir);
        }
        File out = new File(dir, HashUtils.md5(path + "_" + maxKb + "_" + bitmap.getWidth()) + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            stream.write(toByteArray(bitmap, maxKb));
        } finally {
            stream.close();
        }
        return out.getPath();
    }

    public static String compressImage(String path, int reqWidth, int reqHeight, int maxKb) throws IOException {
        return writeCompressed(path, decodeSampled(path, reqWidth, reqHeight), maxKb);
    }

    /**
     * As compressImage; without keepRatio the picture is then stretched to exactly
     * width x height.
     */
    public static String compressByScale(String path, int width, int height, boolean keepRatio, int maxKb) throws IOException {
        Bitmap bitmap = decodeSampled(path, width, height);
        if (!keepRatio) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return writeCompressed(path, bitmap, maxKb);
    }

    public static String compressImageToSize(String path, int maxKb) throws IOException {
        return writeCompressed(path, decodeSampled(path, 0, 0), maxKb);
    }
}
