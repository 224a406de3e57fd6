/*
 * Hosts an McWebView for pages that talk to the app. getBundleExtras reads the title and URL from
 * the launch extras, initToolBar shows that title, and initViewAndData registers four JavaScript
 * bridge objects, routes page events to the loading and error views, and loads the URL. Back
 * presses step through the web history before closing the activity. RxBus events either forward
 * text to the game bridge or reload the page. onDestroy tears down the WebView and nulls the
 * field, and the null checks in the reload paths depend on that.
 */
package com.sj4399.mcpetool.app.ui.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.web.jsinterfaces.ActionJsInterface;
import com.sj4399.mcpetool.app.ui.web.jsinterfaces.AndroidGameJsInterface;
import com.sj4399.mcpetool.app.ui.web.jsinterfaces.AndroidLoginJsInterface;
import com.sj4399.mcpetool.app.ui.web.jsinterfaces.ShareJsInterface;
import com.sj4399.mcpetool.app.widget.webkit.McWebView;
import com.sj4399.mcpetool.app.widget.webkit.McWebViewListeners;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.events.TextEvent;

import rx.functions.Action1;

/**
 * 安卓与h5交互基础类
 */
public class BaseWebActivity extends BaseActivity implements McWebViewListeners.WebClientListener {
    @Bind(R.id.webview_common_content)
    McWebView mWebView;

    /**
     * Kept as a field, unlike the other bridges, because the TextEvent handler in initRxBus calls
     * into it.
     */
    AndroidGameJsInterface androidGameJsInterface;
    /**
     * 要加载的页面url
     */
    protected String mUrl = null;
    /**
     * 标题
     */
    protected String mTitleName = null;

    @Override
    protected void initToolBar() {

        if (mTitleName != null) {
            setTitle(mTitleName);
        } else {
            setTitle(R.string.title_back);
        }

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each extra is read only when its key is present, so a missing key leaves the field's
        // current value untouched.
        if (extras.containsKey("extra_title")) {
            mTitleName = extras.getString("extra_title");
        }
        if (extras.containsKey("extra_url")) {
            mUrl = extras.getString("extra_url");
        }
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_common_web;
    }

    @Override
    protected View getLoadingTargetView() {
        return mWebView;
    }

    @Override
    protected void initViewAndData() {
        // The names passed here are the global objects that page scripts call, such as
        // mcpeInterfaces and actionjs.
        mWebView.addJavascriptInterface(new AndroidLoginJsInterface(this), "mcpeInterfaces");
        androidGameJsInterface = new AndroidGameJsInterface(this);
        mWebView.addJavascriptInterface(androidGameJsInterface, "mcpeAppInterfaces");
        mWebView.addJavascriptInterface(new ActionJsInterface(this), "actionjs");
        mWebView.addJavascriptInterface(new ShareJsInterface(this), "shareInterfaces");
        mWebView.setOnWebClientListener(this);
        mWebView.setDownloadListener(new ExternalDownloadListener());
        // A subclass started without extra_url can supply an address by overriding getUrl; the
        // base version just returns mUrl again.
        if (StringUtils.isEmpty(mUrl)) {
            mUrl = getUrl();
        }

        mWebView.loadUrl(mUrl);
    }

    protected String getUrl() {
        return mUrl;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        showLoading();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        hideLoading();
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Only the description is passed on; the error code and the failing URL are dropped.
        showError(description);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {//如果当前webview可以goback
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onReloadData() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        rxSubscription.add(RxBus.getInstance().subscribeAction(TextEvent.class, new Action1<TextEvent>() {
            @Override
            public void call(TextEvent textEvent) {
                androidGameJsInterface.callAppInstalled(textEvent.text);
            }
        }));
        rxSubscription.add(RxBus.getInstance().subscribeAction(CodeEvent.class, new Action1<CodeEvent>() {
            @Override
            public void call(CodeEvent codeEvent) {
                // Codes 100 and 200 both reload the current page, and any other code is ignored.
                // The null check covers events that arrive after onDestroy.
                switch (codeEvent.code) {
                    case 100:
                    case 200:
                        if (mWebView != null) {
                            mWebView.reload();
                        }
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loading is stopped before destroy, and the field is nulled so later reload calls
            // skip the destroyed view.
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    private class ExternalDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not handled inside the app. The URL is opened with ACTION_VIEW so
            // another app, such as a browser, takes it; mimetype and contentLength are not used.
            Uri uri = Uri.parse(url); // 下载链接
            Intent intent = new Intent(Intent.ACTION_VIEW, uri); // 通过定制的Uri和Action生成Intent对象
            BaseWebActivity.this.startActivity(intent); // 启动外部浏览器
        }
    }
}
