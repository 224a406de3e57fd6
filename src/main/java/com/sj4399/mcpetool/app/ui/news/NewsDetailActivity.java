/*
 * Shows one news article. It reads the URL from the "extra_url" extra, creates a presenter in
 * initViewAndData that requests the detail, and writes the HTML it gets back into the bound web
 * view. A reload sends the same request again, and the loading indicator covers the web view.
 * Swipe back, immersive mode, RxBus binding and the transition override are all turned off.
 */
package com.sj4399.mcpetool.app.ui.news;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.sj4399.comm.library.base.BaseAppCompatActivity;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.mvp.presenter.impl.NewsDetailPresenterImpl;
import com.sj4399.mcpetool.app.mvp.presenter.NewsDetailPresenter;
import com.sj4399.mcpetool.app.ui.base.BaseSwipeBackActivity;
import com.sj4399.mcpetool.app.vp.view.INewsDetailView;
import com.sj4399.mcpetool.app.widget.webkit.McWebView;

public class NewsDetailActivity extends BaseSwipeBackActivity implements INewsDetailView {


    @Bind(R.id.web_news_detail)

    McWebView mWebView;
    private NewsDetailPresenter presenter;
    private String newsUrl;

    @Override
    protected void getBundleExtras(Bundle arguments) {
        // If the key is missing, newsUrl stays null and is passed to the presenter as null.
        if (arguments.containsKey("extra_url")) {
            newsUrl = arguments.getString("extra_url");
        }
    }

    protected void setupContent() {

    }

    @Override
    public void showNewsDetail(String html) {
        // Logs the entire HTML body at debug level.
        LogUtils.d("NewsDetailActivity", "html:" + html);

        // Loads the HTML as a string with UTF-8 encoding and with no base URL or history URL.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8",
                null);
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onReloadData() {
        // Requires initViewAndData to have run first, since that is where presenter is created.
        presenter.requestNewsDetail(newsUrl);
        // The loading indicator is shown after the request is sent, and getLoadingTargetView
        // places it over the web view.
        showLoading();
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void initRxBus() {
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_news_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return mWebView;
    }

    @Override
    protected void initViewAndData() {
        // The presenter is created here, so calls that use it must come after initViewAndData.
        presenter = new NewsDetailPresenterImpl(this);
        presenter.requestNewsDetail(newsUrl);
        showLoading();
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        // No transition mode is given, which matches toggleOverridePendingTransition returning
        // false.
        return null;
    }

    @Override
    protected void initToolBar() {
        setTitle(R.string.title_news_detail);
    }
}
