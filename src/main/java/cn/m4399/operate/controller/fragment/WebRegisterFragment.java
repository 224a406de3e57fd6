/*
 * Shows the web registration page in a WebView and reports the outcome when the page redirects to
 * the configured redirect URL. loadContent loads the URL from buildRegisterUrl. initUrlInterceptor
 * registers a callback for the redirect URL. That callback builds a LoginResult from the redirect,
 * passes it to SdkContext's validate listener if one is set, and finishes the host activity.
 */
package cn.m4399.operate.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.m4399.common.controller.fragment.WebViewFragment;
import cn.m4399.common.util.ResourceHelper;
import cn.m4399.common.view.webview.WebViewCallback;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateConfig;
import cn.m4399.operate.core.LoginResult;
import cn.m4399.operate.core.UrlProvider;
import cn.m4399.operate.provider.SdkContext;

public class WebRegisterFragment extends WebViewFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setTitle(ResourceHelper.getStringByName("m4399loginsdk_login_account_register"));
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void loadContent() {
		webView.loadUrl(buildRegisterUrl());
	}

	/* 这主要是为了拦截url，当成功登录时，open server 跳转到登录界面，自动添加code参数，
	 * 因此这里可根据code参数判断登录结果*/
	@Override
	public void initUrlInterceptor() {
		String redirectUri = OperateCenter.getInstance().getConfig().getRedirectUrl();
		interceptUrl(redirectUri, new WebViewCallback() {
			
			@Override
			public void onUrlIntercept(WebView view, String url) {
				// Only a redirect with a code parameter ends registration; other hits on the
				// redirect URL are ignored.
				if (!url.contains("code=")) {
					return;
				}
				// Code 1 marks a registration success. Code 258 replaces it when
				// LoginResult.hasError reports the URL as an error.
				LoginResult result = new LoginResult(1, ResourceHelper.getStringId("m4399loginsdk_login_success_web_register"));

				if (result.hasError(url)) {
					result = new LoginResult(258, ResourceHelper.getStringId("m4399loginsdk_register_failure_web_network_error"));
				}
				// 登录或取消登录的回调
				OperateCenter.ValidateListener authListener = SdkContext.getInstance()
						.getValidateListener();

				// With no listener set, the result is dropped, but the activity is still finished
				// below.
				if (authListener != null) {
					authListener.onValidateFinished(result);
				}

				Activity activity = getActivity();
				// The fragment may already be detached, in which case getActivity returns null.
				if (activity != null) {// 这里必须判空,否则可能出现异常
					activity.finish();
				}
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
			}
		});
	}

	/**
	 * Fills the template with client ID, redirect URL, "CODE" and "REGISTER", then encodes every
	 * "|" in the URL as %7C. Falls back to the default template when none is set.
	 */
	private String buildRegisterUrl() {
		UrlProvider p = SdkContext.getInstance().getUrlProvider();
		OperateConfig config = OperateCenter.getInstance().getConfig();
		String redirectUri = config.getRedirectUrl();
		
		String oauthUrl = p.getUrlTemplate();
		if (oauthUrl == null)
			oauthUrl = p.getDefaultUrlTemplate();
		// The four arguments fill the template's placeholders by position. No user name hint is
		// added to this URL.
		return String.format(oauthUrl, config.getClientID(),
				redirectUri, "CODE", "REGISTER").replace("|", "%7C");
	}
}
