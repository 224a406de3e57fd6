package com.sj4399.mcpetool.app.ui.web;

/**
 * 普通网页: loads "extra_url" under the title "extra_title", with the app's JS bridges of
 * BaseWebActivity.
 */
public class NormalWebActivity extends BaseWebActivity {
}
