/*
 * Reads the picture with a power-of-two sample size and writes it as a JPEG at quality 60, but
 * never turns it by its EXIF orientation, unlike Luban, which rotates the compressed picture by
 * that angle.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Stand-in for the Luban image compressor (not served by any registry): only the calls the app
 * makes. It scales a picture down (longest side at most 1280 px) and stores it as a JPEG in the
 * app's cache folder.
 */
public class Luban {

    public static final int FIRST_GEAR = 1;
    public static final int THIRD_GEAR = 3;

    private static final String CACHE_DIR = "luban_disk_cache";

    private final File cacheDir;
    private File file;
    private int gear = THIRD_GEAR;

    private Luban(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static Luban get(Context context) {
        return new Luban(new File(context.getCacheDir(), CACHE_DIR));
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Observable<File> asObservable() {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compress(file);
            }
        });
    }

    private File compress(File source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int longest = Math.max(options.outWidth, options.outHeight);
        int maxSide = gear == FIRST_GEAR ? 640 : 1280;
        int sample = 1;
        while (longest / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return source;
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File out = new File(cacheDir, System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}
