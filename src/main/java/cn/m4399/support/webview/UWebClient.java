/*
 * Routes WebView page events to the callbacks that UWebView registers. Each started URL is first
 * matched against the capturers. A match hands the URL off and skips timeout tracking. Otherwise
 * the URL becomes the watched one and a check is scheduled 36 seconds later. When that same URL
 * finishes, the watch is cleared, so the later check reports nothing. Load errors go to the
 * failing-URL handler, and SSL errors cancel the load.
 */
package cn.m4399.support.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.m4399.support.ULog;

import java.util.ArrayList;

class UWebClient extends WebViewClient {
    /**
     * The value is in milliseconds, as postDelayed expects, so 36000 is 36 seconds.
     */
    private final long URL_LOADING_TIMEOUT = 36000;
    private ArrayList<UrlCapturer> mUrlInterceptors;
    private UrlHandler mFailingUrlHandler;

    private UrlTimeoutHandler mUrlTimeoutHandler;
    private TimeoutChecker mTimeoutChecker = new TimeoutChecker();
    /**
     * Bound to the Looper of the thread that constructs this client, so it must be built on a
     * Looper thread such as the main thread; the checker runs there.
     */
    private Handler mTimeoutWatcher = new Handler();

    /**
     * Each call replaces the failing-URL handler but appends capturers to those already held, so
     * capturers from earlier loads stay active; null entries are skipped.
     */
    public void addUrlInterceptor(UrlHandler handler, UrlCapturer... capturers) {
        mFailingUrlHandler = handler;

        if (mUrlInterceptors == null) {
            mUrlInterceptors = new ArrayList<UrlCapturer>();
        }
        for (UrlCapturer capturer : capturers) {
            if (capturer != null) {
                mUrlInterceptors.add(capturer);
            }
        }
    }

    public void addUrlTimeoutHandler(UrlTimeoutHandler timeoutHandler) {
        mUrlTimeoutHandler = timeoutHandler;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ULog.v(">>>>>>>  onPageStarted: %s", url);

        if (mUrlInterceptors != null) {
            // Capturers are tried in the order they were added, and only the first whose key is a
            // substring of the URL fires; for example, key "result" captures "/pay/result?id=1".
            for (int i = 0; i < mUrlInterceptors.size(); ++i) {
                UrlCapturer capturer = mUrlInterceptors.get(i);
                if (capturer != null && url.contains(capturer.key())) {
                    capturer.onUrlCaptured(view, url);
                    // Returning here leaves the previous watch and any pending check untouched.
                    return;
                }
            }
        }

        // Only the latest started URL is watched; an earlier pending check is dropped so the
        // timer restarts for the newest URL.
        mTimeoutChecker.addWatchable(url);
        mTimeoutWatcher.removeCallbacks(mTimeoutChecker);
        mTimeoutWatcher.postDelayed(mTimeoutChecker, URL_LOADING_TIMEOUT);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ULog.v(">>>>>>>  onPageFinished: %s", url);

        // Switches on the image loading that UWebView leaves off before KitKat, so images wait
        // until the first page finishes.
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }

        // This is an exact string match, so a finish reported under any other URL leaves the watch
        // and the pending check in place.
        if (url.equals(mTimeoutChecker.getWatchable())) {
            mTimeoutChecker.removeWatchable();
        }

        view.requestFocus();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        ULog.v(">>>>>>>  onReceivedError: %s", failingUrl);

        // Errors leave the timeout watch as it is.
        if (mFailingUrlHandler != null) {
            mFailingUrlHandler.onUrlFailing(view, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        ULog.v("God, encounter ssl error!");

        // Cancels the load on every SSL error, whatever its kind.
        handler.cancel();
    }

    /**
     * Holds the one watched URL, where null or empty means none. For that reason clearing it needs
     * no removeCallbacks: the queued run simply does nothing.
     */
    private class TimeoutChecker implements Runnable {
        private String mUrl;

        public void addWatchable(String url) {
            mUrl = url;
        }

        public void removeWatchable() {
            mUrl = "";
        }

        public String getWatchable() {
            return mUrl;
        }

        @Override
        public void run() {
            // TextUtils.isEmpty covers both the initial null and the empty string set by
            // removeWatchable.
            if (!TextUtils.isEmpty(mUrl) && mUrlTimeoutHandler != null) {
                mUrlTimeoutHandler.onUrlTimeout(mUrl);
            }
        }
    }
}
