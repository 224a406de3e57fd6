/*
 * Runs one HTTP request per instance on its own worker thread, started by the constructor, and
 * returns the parsed JSON body through a Callback on the main thread. The worker stores the result
 * in a shared response field, then posts a runnable to the main Looper that calls onSuccess or
 * onFailure once. cancel sets a volatile flag that is checked both before posting and inside the
 * posted runnable, so a cancel arriving after the post still suppresses the callback.
 */
package cn.m4399.common.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class HttpRequest {
    private String method = "";
    private Callback callback;
    private Map<String, String> params;
    private RequestThread thread;
    /**
     * Written by cancel and read by both the worker and the main-thread runnable, so it must be
     * volatile for each to see the latest value.
     */
    private volatile boolean cancelled = false;

    public HttpRequest(String url, Callback callback) {
        method = "GET";
        this.callback = callback;
        thread = new RequestThread(url);
        thread.start();
    }

    /**
     * The fields are assigned before thread.start(), which makes them visible to the worker;
     * starting the thread first could let run() see null params or an empty method.
     */
    public HttpRequest(String url, String method, Map<String, String> params, Callback callback) {
        this.method = method;
        this.params = params;
        this.callback = callback;
        thread = new RequestThread(url);
        thread.start();
    }

    public void cancel() {
        cancelled = true;
        if (thread != null && !thread.isInterrupted()) {
            thread.interrupt();
            thread = null;
        }
    }

    /**
     * Joins the entries as key=encodedValue separated by '&'; for example, {a: "x y"} gives
     * "a=x+y". The trailing '&' is then removed; for an empty map that deletion throws, the
     * exception is caught, and an empty buffer is returned.
     */
    public static StringBuffer encodeParams(final Map<String, String> args, String enc) {
        StringBuffer sb = new StringBuffer();
        try {
            for (Map.Entry<String, String> item : args.entrySet()) {
                sb.append(item.getKey()).append("=").append(
                        URLEncoder.encode(item.getValue(), enc))
                        .append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * Copies the stream in 1 KB chunks until read returns -1, then closes both streams and returns
     * the collected bytes.
     */
    private byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            bout.write(buffer, 0, len);
        }
        bout.close();
        inStream.close();
        return bout.toByteArray();
    }

    public interface Callback {
        public void onSuccess(JSONObject resp);

        public void onFailure();
    }

    public class RequestThread extends Thread {
        String requestUrl;
        URL url = null;
        HttpURLConnection conn = null;
        JSONObject response = null;

        public RequestThread(String url) {
            this.requestUrl = url;
        }

        @Override
        public void run() {
            super.run();
            try {
                url = new URL(requestUrl);
                if (url.getProtocol().toLowerCase().equals("https")) {
                    HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                    conn = httpsConn;
                } else {
                    conn = (HttpURLConnection) url.openConnection();
                }
                conn.setConnectTimeout(6 * 1000);
                conn.setReadTimeout(6 * 1000);
                // Only POST is set explicitly; any other value leaves the connection's default
                // method in place.
                if ("POST".equals(method)) {
                    conn.setRequestMethod(method);
                }
                conn.setUseCaches(false);
                conn.setDoOutput(true);
                // A form-encoded body is written only when params has entries, and Content-Length
                // is the byte count of that encoded form.
                if (params != null && !params.isEmpty()) {
                    byte[] entity = encodeParams(params, "utf-8").toString().getBytes();
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length", String.valueOf(entity.length));
                    conn.getOutputStream().write(entity);
                }
                conn.connect();
                // Any status other than 200, a timeout, or a JSON parse error leaves response
                // null, which the main-thread runnable reports as onFailure.
                if (conn.getResponseCode() == 200) {
                    byte[] res = readStream(conn.getInputStream());
                    String jsonStr = new String(res, "UTF-8");
                    response = new JSONObject(jsonStr);
                }
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                // Skips posting entirely if cancel came in while the request was running.
                if (!cancelled) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        // Deal with the response message
                        @Override
                        public void run() {
                            if (cancelled) {
                                return;
                            }
                            if (response != null) {
                                callback.onSuccess(response);
                            } else {
                                callback.onFailure();
                            }
                            // Clearing the reference after the single delivery means the callback
                            // is never invoked twice and is no longer held by this request.
                            callback = null;
                        }
                    });
                }
            }
        }
    }
}
