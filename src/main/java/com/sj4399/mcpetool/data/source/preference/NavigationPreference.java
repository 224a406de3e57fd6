/*
 * Stores per-URL navigation visibility and an offerwall flag in the pref_navigation preferences
 * file.
 */
package com.sj4399.mcpetool.data.source.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.sj4399.comm.library.utils.HashUtils;

public class NavigationPreference {
    private static final String TAG = NavigationPreference.class.getSimpleName();

    /**
     * Each URL is keyed by its MD5 hash. Hiding writes false, and isNavigationShown defaults to
     * true, so a URL that was never hidden counts as shown.
     */
    public static void hideNavigation(Context context, String url) {
        String MD5Url = HashUtils.md5(url);
        SharedPreferences.Editor editor = context.getSharedPreferences("pref_navigation", Context.MODE_PRIVATE).edit();
        editor.putBoolean(MD5Url, false);
        editor.apply();
    }

    public static boolean isNavigationShown(Context context, String url) {
        String MD5Url = HashUtils.md5(url);
        return context.getSharedPreferences("pref_navigation", Context.MODE_PRIVATE).getBoolean(MD5Url, true);
    }

    public static void setOfferwallShown(Context context, boolean isShow) {
        SharedPreferences.Editor editor = context.getSharedPreferences("pref_navigation", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_offerwall_show", isShow);
        editor.apply();
    }

    /**
     * Stays false until setOfferwallShown writes a value; the writes use apply, which saves
     * asynchronously.
     */
    public static boolean isOfferwallShown(Context context) {
        return context.getSharedPreferences("pref_navigation", Context.MODE_PRIVATE).getBoolean("is_offerwall_show", false);
    }
}
