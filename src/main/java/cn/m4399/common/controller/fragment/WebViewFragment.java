/*
 * Shows a web page, with JavaScript on, under a navigation bar whose close button closes the host.
 * onCreateView inflates the layout and applies the title kept by setTitle. It then calls the
 * subclass's initUrlInterceptor before loadContent, so the WebViewClient set by interceptUrl is in
 * place when the first page loads. interceptUrl needs webView to exist, so it works only from
 * initUrlInterceptor onward.
 */
package cn.m4399.common.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.m4399.common.util.ResourceHelper;
import cn.m4399.common.view.webview.WebViewCallback;
import cn.m4399.common.view.widget.NavigationBarView;

/**
 * A web page under the SDK's navigation bar (title and close). Subclasses say what to load and
 * which URL to intercept; the interceptor is set before the content loads.
 */
public abstract class WebViewFragment extends BaseFragment {
    protected WebView webView;
    private NavigationBarView navigationBar;
    private String title;

    /**
     * Before the view exists the title is only kept; onCreateView applies it once the bar is
     * inflated.
     */
    public void setTitle(String title) {
        this.title = title;
        if (navigationBar != null) {
            navigationBar.setTitle(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceHelper.getLayoutId("m4399loginsdk_fragment_webview"), container, false);
        navigationBar = (NavigationBarView) view.findViewById(ResourceHelper.getViewId("navigation_bar"));
        navigationBar.setTitle(title);
        navigationBar.setNavigationListener(new NavigationBarView.NavigationListener() {
            @Override
            public void onCloseClicked() {
                host.close();
            }
        });
        webView = (WebView) view.findViewById(ResourceHelper.getViewId("webview"));
        webView.getSettings().setJavaScriptEnabled(true);
        initUrlInterceptor();
        loadContent();
        return view;
    }

    public abstract void loadContent();

    public abstract void initUrlInterceptor();

    /**
     * Navigations to URLs that start with prefix go to the callback instead of loading.
     */
    protected void interceptUrl(final String prefix, final WebViewCallback callback) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A matching URL goes to the callback, and returning true keeps the WebView from
                // loading it.
                if (url.startsWith(prefix)) {
                    callback.onUrlIntercept(view, url);
                    return true;
                }
                // Any other URL loads in the WebView as usual.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for each page that finishes loading, whatever its URL.
                callback.onPageFinished(view, url);
            }
        });
    }
}
