/*
 * Each method sends one fixed MobclickAgent event. A count goes as its decimal text label: for
 * example, 12 favourite maps sends collect_map_count with "12".
 */
package com.sj4399.mcpetool.Util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The old screens' counts for analytics: searches, banner taps and how many items each favourites
 * list holds.
 */
public class CollectCountUtil {

    /**
     * Records only a news_open event, each time it is called.
     */
    public static void onResume(Context context) {
        MobclickAgent.onEvent(context, "news_open");
    }

    public static void setMapCount(Context context, int count) {
        MobclickAgent.onEvent(context, "collect_map_count", String.valueOf(count));
    }

    public static void setSkinCount(Context context, int count) {
        MobclickAgent.onEvent(context, "collect_skin_count", String.valueOf(count));
    }

    public static void setJsCount(Context context, int count) {
        MobclickAgent.onEvent(context, "collect_js_count", String.valueOf(count));
    }

    /**
     * Shares the banner_click event with ActivityUtils.onBannerClick.
     */
    public static void recordClick(Context context, String title) {
        MobclickAgent.onEvent(context, "banner_click", title);
    }

    public static void countSearch(Context context) {
        MobclickAgent.onEvent(context, "search");
    }
}
