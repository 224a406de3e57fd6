/*
 * Shows pictures from file paths in image views. loadImage first marks the view with the path as
 * its tag. It then either sets a cached bitmap at once, or decodes the file on the worker pool,
 * caches the result and posts it to the main thread. The view's tag is the state shared between
 * the caller and the posted step, so a decode that finishes after the view was given another path
 * is dropped.
 */
package com.sj4399.mcpetool.uikit.pictureGallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from files into image views on a few worker threads, keeping the decoded ones in
 * a memory cache. The view's tag holds the path it waits for, so a recycled view shows only its
 * last picture.
 */
public class ImageLoader {
    public enum Type {
        FIFO, LIFO
    }

    /**
     * One loader per process: the first call's thread count sizes the pool, and later calls return
     * that loader whatever they pass.
     */
    private static ImageLoader instance;
    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * sizeOf is not overridden, so 32 counts bitmaps, not bytes; the least recently used bitmap is
     * dropped first.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(32);

    private ImageLoader(int threadCount) {
        executor = Executors.newFixedThreadPool(threadCount);
    }

    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new ImageLoader(threadCount);
        }
        return instance;
    }

    public void loadImage(final String path, final ImageView imageView) {
        // The tag is set before anything else, so a later call for another path on the same view
        // overrides any decode still running.
        imageView.setTag(path);
        Bitmap cached = cache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Each side is divided by 4, so a 4000x3000 photo decodes to 1000x750, a sixteenth
                // of the pixels.
                options.inSampleSize = 4;
                final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                // decodeFile gives null for a missing or undecodable file; nothing is cached and
                // the view keeps what it showed.
                if (bitmap == null) {
                    return;
                }
                cache.put(path, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread at delivery time: if the view now waits for
                        // another path, the bitmap stays only in the cache.
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
