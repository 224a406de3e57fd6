/*
 * Shows the login page of the web OAuth flow in a WebView and turns the redirect back to the
 * configured redirect URL into a login result. loadContent loads the URL from buildAuthUrl, which
 * fills the provider's URL template and adds the last user name as a hint. initUrlInterceptor
 * watches for the redirect URL. When that redirect carries a code, the result goes to the validate
 * listener held by SdkContext and the host activity is closed.
 */
package cn.m4399.operate.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.m4399.common.Logger;
import cn.m4399.common.controller.fragment.WebViewFragment;
import cn.m4399.common.model.UserInfo;
import cn.m4399.common.util.ResourceHelper;
import cn.m4399.common.view.webview.WebViewCallback;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateConfig;
import cn.m4399.operate.core.LoginResult;
import cn.m4399.operate.core.UrlProvider;
import cn.m4399.operate.provider.SdkContext;

/**
 * Oauth 流程 网页 Fragment
 */
public class WebOauthFragment extends WebViewFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The title is set before the base class builds the view.
		setTitle(ResourceHelper.getStringByName("m4399loginsdk_login_account_login"));
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void loadContent() {
		webView.loadUrl(buildAuthUrl());
	}

	/* 这主要是为了拦截url，当成功登录时，open server 跳转到登录界面，自动添加code参数，
	 * 因此这里可根据code参数判断登录结果*/
	@Override
	public void initUrlInterceptor() {
		String redirectUri = OperateCenter.getInstance().getConfig().getRedirectUrl();
		interceptUrl(redirectUri, new WebViewCallback() {
			
			@Override
			public void onUrlIntercept(WebView view, String url) {
				// A redirect without a code parameter is ignored and leaves the page open, so only
				// a redirect that carries a code ends the flow.
				if (!url.contains("code=")) {
					Logger.d("TestIntercept without code url=" + url);
					return;
				}
				
				Logger.d("TestIntercept withcode");
				// Code 0 marks a web login success. It is replaced by code 257 when
				// LoginResult.hasError reports the URL as an error.
				LoginResult result = new LoginResult(0, ResourceHelper.getStringId("m4399loginsdk_login_success_web_login"));

				if (result.hasError(url)) {
					result = new LoginResult(257, ResourceHelper.getStringId("m4399loginsdk_register_failure_web_network_error"));
				}
				// 登录或取消登录的回调
				OperateCenter.ValidateListener authListener = SdkContext.getInstance()
						.getValidateListener();

				// With no listener registered, the result is dropped, but the activity still
				// finishes.
				if (authListener != null) {
					authListener.onValidateFinished(result);
				}

				Activity activity = getActivity();
				if (activity != null) {// 这里必须判空,否则可能出现异常
					activity.finish();
				}
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
			}
		});
	}

	private String buildAuthUrl() {
		UrlProvider p = SdkContext.getInstance().getUrlProvider();
		OperateConfig config = OperateCenter.getInstance().getConfig();
		String redirectUri = config.getRedirectUrl();
		
		String oauthUrl = p.getUrlTemplate();
		// A null template falls back to the provider's default template.
		if (oauthUrl == null)
			oauthUrl = p.getDefaultUrlTemplate();

		// The placeholders are filled by position, in this order: client ID, redirect URL, "CODE",
		// then "LOGIN".
		String requestUrl = String.format(oauthUrl, config.getClientID(),
				redirectUri, "CODE", "LOGIN");

		StringBuilder reqUrl = new StringBuilder(requestUrl);
		// 需要在oauthUrl后面添加“&username_history=”并将所有“,”替换为“|”的UTF-8编码%7C
		UserInfo lastUser = SdkContext.getInstance().getUserInfo();
		
		// The hint is added only when the last user name is non-null and non-empty.
		if (lastUser != null && lastUser.getUserName() != null && !lastUser.getUserName().equals("")) {
			reqUrl.append("&username_history=");
			reqUrl.append(lastUser.getUserName().replace(",", "|"));
			Logger.v("web reqUrl : " + reqUrl);
		}
		// The replace runs over the whole URL, template part included. For user name "a,b", the
		// tail becomes "&username_history=a%7Cb". The log line above prints the URL before this
		// encoding.
		return reqUrl.toString().replace("|", "%7C");
	}
}
