// Stand-in for the Netroid HTTP library (not served by any registry): runs requests on worker threads and hands their
// results to the listeners on the main thread.
package com.duowan.mobile.netroid;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> requests = ConcurrentHashMap.newKeySet();

    public RequestQueue(int threadPoolSize) {
        // Workers start at once, with no network layer, disk cache or start() call as in Netroid,
        // so each request always goes to the network.
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public <T> Request<T> add(final Request<T> request) {
        requests.add(request);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                NetroidError error = null;
                try {
                    result = request.perform();
                } catch (NetroidError e) {
                    error = e;
                }
                deliver(request, result, error);
            }
        });
        return request;
    }

    private <T> void deliver(final Request<T> request, final T result, final NetroidError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                requests.remove(request);
                Listener<T> listener = request.getListener();
                if (listener == null || request.isCanceled()) {
                    return;
                }
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onSuccess(result);
                }
            }
        });
    }

    public void cancelAll(Object tag) {
        for (Request<?> request : requests) {
            if (tag != null && tag.equals(request.getTag())) {
                request.cancel();
            }
        }
    }

    public void stop() {
        executor.shutdown();
    }
}
