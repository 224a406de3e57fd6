// Stand-in for the Netroid HTTP library (not served by any registry): a GET (or, with a body, POST) request whose
// answer parse() turns into a T for the listener.
package com.duowan.mobile.netroid;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class Request<T> {
    private final String url;
    private final Listener<T> listener;
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 1, 1f);
    private Object tag;
    private volatile boolean canceled;

    public Request(String url, Listener<T> listener) {
        this.url = url;
        this.listener = listener;
    }

    public Listener<T> getListener() {
        return listener;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    protected byte[] getBody() {
        return null;
    }

    protected abstract T parse(byte[] data, String charset) throws Exception;

    /** Runs the request on the calling thread, retrying as the policy says. */
    T perform() throws NetroidError {
        Exception last = null;
        // Every try uses the same timeout, and any failure other than an HTTP error status is
        // tried again; in Netroid, as in Volley, only timeouts are retried, and the timeout grows
        // by the backoff multiplier.
        for (int i = 0; i <= retryPolicy.maxNumRetries; i++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(retryPolicy.timeoutMs);
                connection.setReadTimeout(retryPolicy.timeoutMs);
                byte[] body = getBody();
                if (body != null) {
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                }
                if (connection.getResponseCode() >= 400) {
                    throw new NetroidError("HTTP " + connection.getResponseCode() + " " + url);
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
                String type = connection.getContentType();
                String charset = type != null && type.contains("charset=")
                        ? type.substring(type.indexOf("charset=") + 8) : "UTF-8";
                return parse(bytes.toByteArray(), charset);
            } catch (NetroidError e) {
                throw e;
            } catch (Exception e) {
                last = e;
            }
        }
        throw new NetroidError(last);
    }
}
