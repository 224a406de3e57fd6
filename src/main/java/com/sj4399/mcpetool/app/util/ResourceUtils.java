/*
 * Reads strings, string arrays, colors and drawables through the application context held by
 * McpeApplication, so callers need no Context of their own; each call fetches that context again.
 */
package com.sj4399.mcpetool.app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.sj4399.mcpetool.McpeApplication;

/**
 * 资源读取工具：从应用上下文读取字符串、颜色和图片
 */
public class ResourceUtils {

    private static Context context() {
        return McpeApplication.getContext();
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        // Formatting follows String.format rules, so a pattern with %1$s and the argument 12 puts
        // "12" in its place.
        return context().getString(resId, formatArgs);
    }

    public static String[] getStringArray(int resId) {
        return context().getResources().getStringArray(resId);
    }

    public static int getColorCompat(int resId) {
        // ContextCompat chooses the color lookup that suits the running platform version.
        return ContextCompat.getColor(context(), resId);
    }

    public static Drawable getDrawableCompat(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }
}
