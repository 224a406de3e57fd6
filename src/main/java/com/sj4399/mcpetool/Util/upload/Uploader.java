/*
 * Sends each upload on a new worker thread named "upload": send streams every form part as
 * multipart/form-data and reads the answer, and results and progress go back through a Handler on
 * the main looper. The two volatile flags are shared between threads. cancel sets a flag that the
 * worker checks between file chunks, and uploading stays true until the posted finish step has run
 * on the main thread.
 */
package com.sj4399.mcpetool.Util.upload;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends an upload as a multipart form on a worker thread, telling its callback (on the main
 * thread) when it starts, how far it got, what the server answered, and when it failed, was
 * cancelled or ended.
 */
public class Uploader {
    private static final String BOUNDARY = "----mcpetool-upload";

    public interface UploadCallback {
        void onStart();

        void onSuccess(String result);

        void onProgress(String threadName, long totalSize, long curSize, int progress, float speed);

        void onError(Throwable e);

        void onCancel();

        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean uploading;
    private volatile boolean cancelled;

    public boolean isUploading() {
        return uploading;
    }

    public void cancel() {
        cancelled = true;
    }

    public void upload(final UploadRequest request, final UploadCallback callback) {
        uploading = true;
        cancelled = false;
        // onStart runs on the caller's thread, before the worker starts.
        callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String result = send(request, callback);
                    // A null answer means send stopped at the cancel flag, so it is reported as a
                    // cancel, not a success.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (result == null) {
                                callback.onCancel();
                            } else {
                                callback.onSuccess(result);
                            }
                        }
                    });
                } catch (final IOException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
                // This is posted after the success, cancel or error message on the same Handler,
                // so onFinish follows it in the queue and uploading turns false only then.
                post(new Runnable() {
                    @Override
                    public void run() {
                        uploading = false;
                        callback.onFinish();
                    }
                });
            }
        }, "upload").start();
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * @return the server's answer, or null when cancelled
     */
    private String send(UploadRequest request, final UploadCallback callback) throws IOException {
        long total = 0;
        for (Input input : request.inputs) {
            // The total is file sizes in bytes plus text values in characters, the same measures
            // added to sent below, so the two stay comparable for the percentage.
            total += input.type == Input.Type.FILE ? new File(input.filename).length() : input.value.length();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setRequestMethod(request.method);
        connection.setDoOutput(true);
        // Chunked streaming sends the body as it is written, without buffering it first to learn
        // its length.
        connection.setChunkedStreamingMode(8192);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        try {
            OutputStream out = connection.getOutputStream();
            long sent = 0;
            long start = System.currentTimeMillis();
            for (Input input : request.inputs) {
                if (input.type == Input.Type.FILE) {
                    File file = new File(input.filename);
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + input.name
                            + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                            .getBytes("UTF-8"));
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            // Cancelling is checked only before each file chunk; the finally block
                            // below still disconnects the connection.
                            if (cancelled) {
                                return null;
                            }
                            out.write(buffer, 0, n);
                            sent += n;
                            progress(callback, total, sent, start);
                        }
                    } finally {
                        in.close();
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                } else {
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + input.name
                            + "\"\r\n\r\n" + input.value + "\r\n").getBytes("UTF-8"));
                    sent += input.value.length();
                }
            }
            // The closing boundary ends the form; each part before it opened with "--" + BOUNDARY
            // and its own headers.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();
            // An answer of 400 or above becomes an IOException and so reaches onError.
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private void progress(final UploadCallback callback, final long total, final long sent, long start) {
        // Elapsed time is at least 1 ms so the division never hits zero. Speed is in MB per
        // second, e.g. 2,097,152 bytes after 2000 ms gives 1.0.
        long elapsed = Math.max(1, System.currentTimeMillis() - start);
        final float speed = sent / 1024f / 1024f / (elapsed / 1000f);
        // With nothing to send the percent is 100; otherwise it is truncated, e.g. 4096 of 16384
        // gives 25.
        final int percent = total == 0 ? 100 : (int) (sent * 100 / total);
        // These values are computed on the worker and then posted, so onProgress gets the worker's
        // thread name.
        final String threadName = Thread.currentThread().getName();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(threadName, total, sent, percent, speed);
            }
        });
    }
}
