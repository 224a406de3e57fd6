/*
 * Each method sends one fixed MobclickAgent event with the given context. The two click helpers
 * also pass a title as the event's label, so taps can be told apart by what was tapped.
 */
package com.sj4399.mcpetool.Util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The old screens' analytics events: what the user opened or tapped.
 */
public class ActivityUtils {

    public static void trackDelete(Context context) {
        MobclickAgent.onEvent(context, "map_delete");
    }

    public static void trackImport(Context context) {
        MobclickAgent.onEvent(context, "map_import");
    }

    public static void trackOutput(Context context) {
        MobclickAgent.onEvent(context, "map_output");
    }

    /**
     * Own and other home pages are separate events, so the caller must know whose home page it
     * shows.
     */
    public static void onOwnHomeOpened(Context context) {
        MobclickAgent.onEvent(context, "userhome_own");
    }

    public static void onOtherHomeOpened(Context context) {
        MobclickAgent.onEvent(context, "userhome_other");
    }

    public static void onMoreMapClick(Context context) {
        MobclickAgent.onEvent(context, "map_more");
    }

    public static void onMapCollectionClick(Context context) {
        MobclickAgent.onEvent(context, "map_collection");
    }

    public static void onCollectionClick(Context context, String title) {
        MobclickAgent.onEvent(context, "collection_click", title);
    }

    /**
     * Uses the same banner_click event name as CollectCountUtil.recordClick, so banner taps from
     * either helper count together.
     */
    public static void onBannerClick(Context context, String title) {
        MobclickAgent.onEvent(context, "banner_click", title);
    }
}
