/*
 * Stores and reads single values in the private "share_data" file, choosing the typed
 * SharedPreferences call from the runtime class of the value on put and of the default on get.
 * Each put opens its own editor and applies it, so every call is a separate asynchronous write.
 * get returns Object, so the caller casts it to the default's type. contains, getBoolean and
 * remove work on the same file, and PrefUtils' two-argument remove comes here too.
 */
package com.sj4399.comm.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Typed access to the app's one shared preferences file. get returns a value of the default's
 * type (String, Integer, Boolean, Float, Long or a String set); put stores by the value's type.
 */
public final class PreferenceUtils {

    public static final String FILE_NAME = "share_data";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Any other type, null included, is stored as its String.valueOf text, so a null value
            // becomes "null" and reads back as a String.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof String) {
            // If the key holds a different type from the default, the typed getter throws
            // ClassCastException instead of returning the default.
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Set) {
            return sp.getStringSet(key, (Set<String>) defaultValue);
        }
        // A null or unmatched default type gets the raw stored object, whatever its type:
        // get(context, "k", null) returns what put stored under "k", or null when the key is
        // absent.
        return sp.getAll().containsKey(key) ? sp.getAll().get(key) : defaultValue;
    }

    /**
     * false when the key was never stored.
     */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
