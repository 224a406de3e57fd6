/*
 * A compound view that holds an inflated WebView and a horizontal progress bar, plus a UWebClient
 * for URL capture, failure and timeout callbacks. Construction inflates the layout, wires back-key
 * navigation, applies settings and attaches the clients; callers then register handlers and call
 * loadUrl. A WebChromeClient drives the progress bar. It also checks each received title against
 * error titles from resources, reports a match to the PageCapturer and blanks the page.
 */
package cn.m4399.support.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.m4399.api.GiabContext;
import cn.m4399.giabmodel.R;
import cn.m4399.support.ULog;

import java.util.HashMap;

public class UWebView extends LinearLayout {
    private WebView mWebView;
    private UWebClient mWebClient;
    private ProgressBar mHProgressBar;
    private PageCapturer mPageCapturer;
    /**
     * As a field initializer this runs before initView, and it reads through the application
     * context, not the constructor's context.
     */
    private String[] mErrorTitles = GiabContext.getAppContext().getResources().getStringArray(
            R.array.m4399_support_error_web_titles);
    private String mUrl;
    private boolean mCancellable;
    public UWebView(Context context) {
        super(context);
        initView(context);
    }

    public UWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.m4399_support_webview_with_hspb, this);

        mWebView = (WebView) findViewById(R.id.mc_pay_webview);
        mWebView.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-down, only when the view is not cancellable and the WebView has
                // history: it steps back and consumes the event. Every other case returns false so
                // the host still receives the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((keyCode == KeyEvent.KEYCODE_BACK) && (!mCancellable))
                            && mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        mHProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        initWebViewSettings();
        initWebView();
    }

    private void initWebView() {
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebClient = new UWebClient();
        mWebView.setWebViewClient(mWebClient);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                ULog.v("onReceivedTitle: %s, %s", title, mUrl);
                if (null != mPageCapturer) {
                    // Inside the loop a null title matches at once, so with a non-empty list an
                    // untitled page counts as an error; break limits it to one report per title.
                    for (String s : mErrorTitles) {
                        if (title == null || title.contains(s)) {
                            // Reports mUrl, the URL last passed to loadUrl, not necessarily the
                            // page now shown.
                            mPageCapturer.onErrorTitle(view, title, mUrl);
                            // Loading about:blank starts a new page, which passes through
                            // UWebClient.onPageStarted like any other.
                            view.loadUrl("about:blank");
                            break;
                        }
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar fills, then hides after 400 ms; any later progress below 100
                // shows it again.
                if (newProgress == 100) {
                    mHProgressBar.setProgress(100);
                    mHProgressBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mHProgressBar.setVisibility(View.GONE);
                        }
                    }, 400);
                } else {
                    mHProgressBar.setVisibility(View.VISIBLE);
                    mHProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

        });
    }

    /**
     * Usable any time after construction, since initView has already created mWebClient.
     */
    public void setUrlTimeoutHandler(UrlTimeoutHandler timeoutHandler) {
        mWebClient.addUrlTimeoutHandler(timeoutHandler);
    }

    @SuppressLint({"Override", "SetJavaScriptEnabled", "DefaultLocale"})
    @SuppressWarnings("deprecation")
    private void initWebViewSettings() {
        WebSettings s = mWebView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setSupportZoom(false);
        s.setBuiltInZoomControls(true);
        s.setDomStorageEnabled(true);

        // Before KitKat, images stay off until the first page finishes, when
        // UWebClient.onPageFinished switches them on for good.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            s.setLoadsImagesAutomatically(true);
        } else {
            s.setLoadsImagesAutomatically(false);
        }

        mWebView.setWebViewClient(mWebClient);
    }

    public void setPageCapturer(PageCapturer capturers) {
        mPageCapturer = capturers;
    }

    /**
     * Capturers accumulate across calls while the failing handler is replaced; the URL is kept for
     * error-title reports.
     */
    public void loadUrl(String url, UrlHandler failingUrlHandler, UrlCapturer... capturers) {
        mUrl = url;
        mWebClient.addUrlInterceptor(failingUrlHandler, capturers);

        HashMap<String, String> requestHeader = new HashMap<String, String>();
        // Every load sends the same fixed Referer header.
        requestHeader.put("Referer", "http://pay.example");
        mWebView.loadUrl(url, requestHeader);
    }

    public void stopLoading() {
        if (mWebView != null) {
            mWebView.stopLoading();
        }
    }

}
