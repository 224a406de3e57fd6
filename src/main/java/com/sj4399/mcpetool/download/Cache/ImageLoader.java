/*
 * Tags the ImageView with the URL and serves a hit from ImageCache. Otherwise it clears the view
 * and, unless only cache is wanted, downloads the image on a shared pool of three threads. A
 * finished download is stored in ImageCache and posted to the main thread. There a tag check drops
 * any image whose view has since been reused for another URL. Neither constructor keeps any state,
 * and the Context argument is ignored.
 */
package com.sj4399.mcpetool.download.Cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.sj4399.mcpetool.download.image.ImageCache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a URL's image in an ImageView: from memory at once, else fetched on a worker thread and
 * set if the view still waits for that URL.
 */
public class ImageLoader {
    /**
     * Static, so every loader shares three download threads. A fourth request waits in the pool's
     * queue until a thread frees up.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    /**
     * Bound to the main looper, so setImageBitmap always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader() {
    }

    public ImageLoader(Context context) {
    }

    /**
     * @param fromCacheOnly shows the image only when it is in memory already
     */
    public void DisplayImage(final String url, final ImageView imageView, boolean fromCacheOnly) {
        // The tag is set before any return. A late download for an earlier URL then finds a
        // different tag and is discarded.
        imageView.setTag(url);
        Bitmap cached = ImageCache.getBitmap(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Cleared so a reused view does not keep showing the previous URL's image while this one
        // loads.
        imageView.setImageDrawable(null);
        if (fromCacheOnly || url == null || url.isEmpty()) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                // A failed fetch leaves the view blank and caches nothing, so a later call retries
                // the download.
                if (bitmap == null) {
                    return;
                }
                ImageCache.putBitmap(url, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calling url.equals on the tag, rather than the reverse, means a null tag
                        // simply fails the check.
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows 10 seconds each to connect and to read. A timeout lands in the catch and
            // yields null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                InputStream in = connection.getInputStream();
                // decodeStream returns null when the data is not an image. run handles that case
                // the same way as a failed request.
                return BitmapFactory.decodeStream(in);
            } finally {
                // Runs even if decoding throws, so the connection is released on every path.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
