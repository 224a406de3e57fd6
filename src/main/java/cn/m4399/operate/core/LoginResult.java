package cn.m4399.operate.core;

import android.text.TextUtils;

import cn.m4399.common.model.SDKResult;
import cn.m4399.common.util.NetworkUtils;

/**
 * Result of the web login or registration. Codes: 0 logged in, 1 registered, 257 and 258 their
 * failures. A successful result carries the authorization code that the redirect URL brought.
 */
public class LoginResult extends SDKResult {
    private String authCode;

    public LoginResult(int code, int messageId) {
        super(code, messageId);
    }

    /**
     * Reads the redirect URL: an error parameter or an empty code is an error; otherwise the code
     * is kept.
     */
    public boolean hasError(String url) {
        authCode = NetworkUtils.getQueryParam(url, "code");
        return TextUtils.isEmpty(authCode) || NetworkUtils.getQueryParam(url, "error") != null;
    }

    public String getAuthCode() {
        return authCode;
    }
}
