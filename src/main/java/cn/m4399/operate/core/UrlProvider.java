package cn.m4399.operate.core;

import com.sj4399.mcpetool.data.service.ApiFactory;

/**
 * Addresses of the sign-in server. The OAuth page template (client id, redirect URL, response
 * type, action) comes with the SDK's configuration; until that has been fetched the default one
 * applies. Each address goes through ApiFactory.url, so the setting that points the app's hosts
 * elsewhere (mcpetool.server) points this one too.
 */
public class UrlProvider {
    private static final String HOST = "http://login.sdk.example/";
    private static final String DEFAULT_URL_TEMPLATE = HOST
            + "oauth2/authorize.html?client_id=%s&redirect_uri=%s&response_type=%s&auth_action=%s";

    private String urlTemplate;

    /**
     * The configured template, or null before the configuration has been fetched.
     */
    public String getUrlTemplate() {
        return urlTemplate == null ? null : ApiFactory.url(urlTemplate);
    }

    public void setUrlTemplate(String urlTemplate) {
        this.urlTemplate = urlTemplate;
    }

    public String getDefaultUrlTemplate() {
        return ApiFactory.url(DEFAULT_URL_TEMPLATE);
    }

    public String getConfigUrl(String clientId) {
        return ApiFactory.url(HOST + "openapi/config.html?client_id=" + clientId);
    }
}
