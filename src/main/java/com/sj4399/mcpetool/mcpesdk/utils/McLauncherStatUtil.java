/*
 * Sends one analytics event per float-panel feature tap: each public method passes a fixed event
 * name and the caller's context to the shared analytics instance through onEvent.
 */
package com.sj4399.mcpetool.mcpesdk.utils;

import android.content.Context;

import com.sj4399.mcpetool.extsdk.AnalyticsManager;

/**
 * 浮窗功能点击统计.
 */
public class McLauncherStatUtil {
    /**
     * Every event goes through this one call, so the analytics instance is looked up again on each
     * tap.
     */
    private static void onEvent(Context context, String event) {
        AnalyticsManager.getInstance().getAnalytics().onEvent(context, event);
    }

    public static void clickFloatFastRun(Context context) {
        onEvent(context, "float_fast_run");
    }

    public static void clickFloatDeadWithoutFall(Context context) {
        onEvent(context, "float_dead_without_fall");
    }

    public static void clickFloatFly(Context context) {
        onEvent(context, "float_fly");
    }

    public static void clickFloatMapOpen(Context context) {
        onEvent(context, "float_map_open");
    }

    public static void clickFloatMapClose(Context context) {
        onEvent(context, "float_map_close");
    }

    public static void clickFloatShowBlood(Context context) {
        onEvent(context, "float_show_blood");
    }
}
