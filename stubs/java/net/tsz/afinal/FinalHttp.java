// Stand-in for afinal's FinalHttp (no Maven artifact serves afinal): downloads a URL to a file on
// a thread of its own and reports start, progress, success or failure on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HttpHandler<File> download(final String url, final String target, final AjaxCallBack<File> callBack) {
        final HttpHandler<File> task = new HttpHandler<>();
        // Called on the caller's thread, not posted to the main thread as afinal does.
        callBack.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(target);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    final long total = connection.getContentLength();
                    file.getParentFile().mkdirs();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    try {
                        while (!task.isCancelled() && (n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            final long current = done;
                            // Posted for every chunk of up to 8192 bytes, without the rate limit
                            // afinal puts on onLoading (one call a second by default).
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onLoading(total, current);
                                }
                            });
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    if (task.isCancelled()) {
                        file.delete();
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, 0, e.getMessage());
                        }
                    });
                }
            }
        }).start();
        return task;
    }
}
