/*
 * Analytics backend contract: page resume and pause, events with an optional label, attribute map
 * or map plus numeric value, and a hook before the process is killed.
 */
package com.sj4399.mcpetool.extsdk.analytics;

import android.content.Context;

import java.util.Map;

/**
 * @description 统计接口
 */
public interface IAnalytic {

    void onResume(Context context);

    void onPause(Context context);

    void onEvent(Context context, String event);

    void onEvent(Context context, String event, String lable);

    void onEvent(Context context, String event, Map<String, String> map);

    void onEventValue(Context context, String event, Map<String, String> map, int value);

    void onKillProcess(Context context);
}
