/*
 * Shows one news article in a WebView. onCreate reads the "url" extra, initView configures the
 * WebView, and requestHtml fetches the page with a 6-second timeout. On success, parseHtml cuts
 * the body down to the element with id arcContent plus the page's script tags and loads the result
 * as HTML data. On failure, the error view offers a reload that repeats the request. The
 * WebViewClient reveals the content once the page finishes and keeps link taps inside the app.
 */
package com.sj4399.mcpetool.Activity.news;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ImageHelper;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.api.HtmlRequest;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.uikit.MCProgressLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsDetailActivity extends BaseActivity {

	private static final String HTML_CHAR_ENCODING = "UTF-8";
	static final String TAG = NewsDetailActivity.class.getSimpleName();

	WebView mWebView;
	String html;
	private String mUrl;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_news_detail;
	}

	/**
	 * Pages are served from cache when one exists (LOAD_CACHE_ELSE_NETWORK). The default user
	 * agent is logged before it is replaced with a fixed string. The client is set before
	 * requestHtml, so onPageFinished is in place to show the content when the loaded HTML
	 * finishes.
	 */
	private void initView() {
        setBarTitle(getString(R.string.titlebar_back));
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);

		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        String ua = settings.getUserAgentString();
        Log.i(TAG, ua);
        settings.setUserAgentString("mcpetool");
		mWebView.setWebViewClient(new WebClient());

		requestHtml();
    }

    // Keeps only the article content and the page's scripts in the body.
    final void parseHtml(String html) {
		// Null or empty input does nothing, so the WebView keeps whatever it showed before.
		if(!TextUtils.isEmpty(html)) {
			Document doc = Jsoup.parse(html);
			doc.title();
			Element content = doc.getElementById("arcContent");
			// The scripts are collected before the body's children are removed, because removal
			// would take them with it. The article is appended first and the scripts follow it.
			Elements scripts = doc.body().getElementsByTag("script");
			doc.body().children().remove();
            if (content != null) {
                doc.body().append(content.toString());
            }
            doc.body().append(scripts.toString());
			this.html = doc.toString();
			// The WebView must be driven on the UI thread, and the request listener may call this
			// method from another thread.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mWebView.loadDataWithBaseURL("", NewsDetailActivity.this.html, "text/html",
							HTML_CHAR_ENCODING, "");

				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUrl = getIntent().getStringExtra("url");
		mWebView = (WebView) findViewById(R.id.news_webview);
		initView();
	}

	/**
	 * Each call, including a reload from the error view, shows the progress layout again and
	 * builds a new request.
	 */
	final void requestHtml() {
        showProgressLayout();
		HtmlRequest request = new HtmlRequest(mUrl, HTML_CHAR_ENCODING, new HtmlRequest.Listener() {

			@Override
			public void onSuccess(String content) {
				parseHtml(content);
			}

			@Override
			public void onFailure(String msg) {
				Logger.debug(TAG, msg);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						showError(new MCProgressLayout.OnReloadListener() {
							@Override
							public void onReload() {
								requestHtml();
							}
						});
					}
				});
			}

		});
		// 6000 ms, so the request gives up after 6 seconds. A failure is logged and the error view
		// offers a reload.
		ImageHelper.setTimeout(request, 6000);
		ImageHelper.addRequest(request);
	}


	/**
	 * Its callbacks tie the progress layout to the page load and route link taps.
	 */
	private class WebClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Logger.debug(TAG, "--onPageFinished->" + url);
			// The content is revealed only when the page has finished loading, not when the HTML
			// arrives.
			showContent();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			Logger.debug(TAG, "--onPageStarted->" + url);

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.debug(TAG, "--shouldOverrideUrlLoading->" + url);
			// Links with this fixed prefix open in a fresh NewsDetailActivity. Returning true for
			// every URL stops the WebView from navigating, so any other link does nothing.
			if (url.startsWith("http://m.news.4399.com/gonglue")) {
				Intent intent = new Intent(NewsDetailActivity.this,
						NewsDetailActivity.class);
				intent.putExtra("url", url);
				startActivity(intent);
			}
			return true;
		}

	}
}
