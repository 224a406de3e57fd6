package com.alibaba.mobileim;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Part of the stand-in for the OpenIM (Alibaba IM) SDK, which is not rebuilt: its link to the IM
 * server, which the stub server stands in for (host im.example; the app's setting mcpetool.server
 * points it there as it does the app's hosts). Requests run on one worker thread; the answer, a
 * JSON object whose "code" is 0 on success, comes back on the main thread.
 */
final class ImServer {

    private static final String HOST = "http://im.example/";
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    interface Answer {
        void onAnswer(JsonObject answer);
    }

    private ImServer() {
    }

    /** Posts the form (name, value, name, value ...) to the path; a failure answers code -1. */
    static void post(final String path, final Answer answer, final String... form) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                JsonObject result;
                try {
                    StringBuilder body = new StringBuilder();
                    for (int i = 0; i + 1 < form.length; i += 2) {
                        body.append(body.length() == 0 ? "" : "&").append(form[i]).append('=')
                                .append(URLEncoder.encode(form[i + 1], "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url(path)).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            bytes.write(buf, 0, n);
                        }
                    }
                    result = new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject();
                } catch (Exception e) {
                    result = new JsonObject();
                    result.addProperty("code", -1);
                    result.addProperty("message", String.valueOf(e));
                }
                final JsonObject done = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.onAnswer(done);
                    }
                });
            }
        });
    }

    private static String url(String path) {
        String server = System.getProperty("mcpetool.server");
        if (server == null || server.isEmpty()) {
            return HOST + path;
        }
        return (server.endsWith("/") ? server : server + "/") + "im.example/" + path;
    }
}
