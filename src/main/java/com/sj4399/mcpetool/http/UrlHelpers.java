/*
 * Holds constant strings for the network layer: a user-agent name and three news URL templates on
 * one domain, each ending in a %d placeholder filled with String.format.
 */
package com.sj4399.mcpetool.http;

public final class UrlHelpers {

	public static final String USER_AGENT = "mcpetool";

	public static final String URL_NEWS_DOMAIN = "http://news.portal.example";

	public static final String URL_NEWS_SUFFIX = "%d.js";

	public static final String URL_NEWS_STRATEGY = URL_NEWS_DOMAIN + "/mobile/gonglue/wdshijie/xinde/10790_"
			+ URL_NEWS_SUFFIX;

	public static final String URL_NEWS_INFORMATION = URL_NEWS_DOMAIN + "/mobile/gonglue/wdshijie/zixun/10789_"
			+ URL_NEWS_SUFFIX;

	public static final String URL_NEWS_FAQ = URL_NEWS_DOMAIN + "/mobile/gonglue/wdshijie/wenda/24465_"
			+ URL_NEWS_SUFFIX;
}
