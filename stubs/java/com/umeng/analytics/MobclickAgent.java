package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the umeng analytics agent, which is not rebuilt (the app reaches it by reflection
 * through UmengAnalytic): every call is accepted and nothing is recorded or sent.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String event) {
    }

    public static void onEvent(Context context, String event, String label) {
    }

    public static void onEvent(Context context, String event, Map<String, String> map) {
    }

    public static void onEvent(Context context, String event, Map<String, String> map, int value) {
    }

    public static void onEventValue(Context context, String event, Map<String, String> map, int value) {
    }

    public static void onKillProcess(Context context) {
    }
}
