/*
 * Reads, writes and removes int values in a caller-named private preferences file; writes use
 * apply, which updates memory at once and saves to disk in the background.
 */
package com.sj4399.comm.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Integer values in a named preferences file. The two-argument remove works on PreferenceUtils'
 * file, as it names none.
 */
public final class PrefUtils {

    private PrefUtils() {
    }

    public static int get(Context context, String key, int defaultValue, String fileName) {
        // defaultValue comes back when the key is absent; a non-int value stored under the key
        // makes getInt throw ClassCastException.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void put(Context context, String key, int value, String fileName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value).apply();
    }

    public static void remove(Context context, String key) {
        PreferenceUtils.remove(context, key);
    }

    public static void remove(Context context, String key, String fileName) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
