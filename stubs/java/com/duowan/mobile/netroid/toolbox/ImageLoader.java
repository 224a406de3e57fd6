// Stand-in for the Netroid HTTP library (not served by any registry): loads images through a request queue, keeps
// them in a memory cache and hands them to listeners.
package com.duowan.mobile.netroid.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.RequestQueue;

public class ImageLoader {
    private final RequestQueue requestQueue;
    private final LruCache<String, Bitmap> cache = new LruCache<>(64);

    public interface ImageListener {
        void onResponse(ImageContainer response, boolean isImmediate);

        void onError(NetroidError error);
    }

    public class ImageContainer {
        private Bitmap bitmap;
        private Request<Bitmap> request;

        ImageContainer(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void cancelRequest() {
            if (request != null) {
                request.cancel();
            }
        }
    }

    public ImageLoader(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public static ImageListener getImageListener(final ImageView view, final int defaultImageResId,
                                                 final int errorImageResId) {
        return new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }

            @Override
            public void onError(NetroidError error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }
        };
    }

    public ImageContainer get(String requestUrl, ImageListener listener) {
        return get(requestUrl, listener, 0, 0);
    }

    /**
     * maxWidth and maxHeight are ignored here, so images are decoded at full size, unlike the
     * library, which scales them down to fit.
     */
    public ImageContainer get(final String requestUrl, final ImageListener listener, int maxWidth, int maxHeight) {
        Bitmap cached = cache.get(requestUrl);
        if (cached != null) {
            ImageContainer container = new ImageContainer(cached);
            listener.onResponse(container, true);
            return container;
        }
        // Each cache miss starts its own request, even while one for the same URL is running; the
        // library shares one request among such callers.
        final ImageContainer container = new ImageContainer(null);
        listener.onResponse(container, true);
        container.request = requestQueue.add(new Request<Bitmap>(requestUrl, new Listener<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                cache.put(requestUrl, bitmap);
                container.bitmap = bitmap;
                listener.onResponse(container, false);
            }

            @Override
            public void onError(NetroidError error) {
                listener.onError(error);
            }
        }) {
            @Override
            protected Bitmap parse(byte[] data, String charset) throws NetroidError {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null) {
                    throw new NetroidError("not an image: " + requestUrl);
                }
                return bitmap;
            }
        });
        return container;
    }
}
