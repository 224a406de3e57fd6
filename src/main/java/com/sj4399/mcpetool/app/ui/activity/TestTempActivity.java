/*
 * Test screen that loads one fixed web page into a bound WebView when its views are initialized.
 * It has no toolbar setup and ignores intent extras.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;

public class TestTempActivity extends BaseActivity{

    @Bind(R.id.test_webview)
    WebView webView;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_test;
    }

    /**
     * 初始化视图及数据
     */
    @Override
    protected void initViewAndData() {
        // Loads the page right after the layout is bound; nothing here changes the WebView's
        // settings first.
        webView.loadUrl("http://api.example/resource/attendanceRule.html");
    }
}
