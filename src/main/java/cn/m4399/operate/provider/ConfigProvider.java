package cn.m4399.operate.provider;

import org.json.JSONObject;

import cn.m4399.common.util.HttpRequest;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.core.UrlProvider;

/**
 * Fetches the SDK's configuration for the client id from the sign-in server; it gives the OAuth
 * page template that UrlProvider hands out.
 */
public class ConfigProvider {
    private boolean configLoaded;

    public interface ConfigListener {
        void onConfigFinished(boolean success);
    }

    public void fetchConfig(final ConfigListener listener) {
        final UrlProvider urls = SdkContext.getInstance().getUrlProvider();
        new HttpRequest(urls.getConfigUrl(OperateCenter.getInstance().getConfig().getClientID()), new HttpRequest.Callback() {
            @Override
            public void onSuccess(JSONObject resp) {
                String template = resp.optString("oauth_url", null);
                if (template != null) {
                    urls.setUrlTemplate(template);
                }
                listener.onConfigFinished(template != null);
            }

            @Override
            public void onFailure() {
                listener.onConfigFinished(false);
            }
        });
    }

    public void setConfigLoaded(boolean configLoaded) {
        this.configLoaded = configLoaded;
    }

    /** The server's configuration came with its OAuth page. */
    public boolean isOAuthEnabled() {
        return configLoaded;
    }
}
