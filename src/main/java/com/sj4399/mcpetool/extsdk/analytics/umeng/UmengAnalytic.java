/*
 * Forwards each analytics call to static methods of an analytics agent class looked up by name, so
 * the app compiles without a direct dependency on it. Every method passes its arguments through
 * unchanged with an explicit parameter-type array, which picks the exact static overload to call.
 */
package com.sj4399.mcpetool.extsdk.analytics.umeng;

import android.content.Context;

import com.sj4399.comm.library.utils.ReflectUtils;
import com.sj4399.mcpetool.extsdk.analytics.IAnalytic;

import java.util.Map;

/**
 * @description 友盟统计实现类
 */
public class UmengAnalytic implements IAnalytic {

    /**
     * Resolved once in the constructor and shared by every call; what happens when the class is
     * absent is decided inside ReflectUtils.
     */
    private Class umengClass;

    public UmengAnalytic() {
        umengClass = ReflectUtils.forName("com.umeng.analytics.MobclickAgent");
    }

    @Override
    public void onResume(Context context) {
        ReflectUtils.invokeStatic(umengClass, "onResume", new Class[]{Context.class},
                new Object[]{context});

    }

    @Override
    public void onPause(Context context) {
        ReflectUtils.invokeStatic(umengClass, "onPause", new Class[]{Context.class},
                new Object[]{context});
    }

    @Override
    public void onEvent(Context context, String event) {
        ReflectUtils.invokeStatic(umengClass, "onEvent", new Class[]{Context.class, String.class},
                new Object[]{context, event});
    }

    @Override
    public void onEvent(Context context, String event, String lable) {
        ReflectUtils.invokeStatic(umengClass, "onEvent", new Class[]{Context.class, String.class, String.class},
                new Object[]{context, event, lable});
    }

    @Override
    public void onEvent(Context context, String event, Map<String, String> map) {
        ReflectUtils.invokeStatic(umengClass, "onEvent", new Class[]{Context.class, String.class, Map.class},
                new Object[]{context, event, map});
    }

    @Override
    public void onEventValue(Context context, String event, Map<String, String> map, int value) {
        // Calls the agent's onEvent overload that takes an extra int, not a method named
        // onEventValue. The int.class entry matters, since Integer.class would not match a
        // primitive parameter.
        ReflectUtils.invokeStatic(umengClass, "onEvent", new Class[]{Context.class, String.class, Map.class, int.class},
                new Object[]{context, event, map, value});
    }

    @Override
    public void onKillProcess(Context context) {
        ReflectUtils.invokeStatic(umengClass, "onKillProcess", new Class[]{Context.class},
                new Object[]{context});
    }
}
