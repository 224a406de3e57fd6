/*
 * Persists cookie strings in a private SharedPreferences file, keyed by the MD5 hash of each
 * cookie. Saving an identical string twice therefore overwrites one entry instead of adding a
 * second.
 */
package com.sj4399.mcpetool.data.service.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.sj4399.comm.library.utils.HashUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public class CookieStorage {
    private SharedPreferences prefs;

    public CookieStorage(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public HashSet<String> loadCookies() {
        HashSet<String> cookies = new HashSet<>();
        // Every value in this preferences file is treated as a String, so the file must hold
        // nothing but what saveCookies wrote.
        Map<String, String> forCheck = (Map<String, String>) prefs.getAll();

        for (Map.Entry<String, String> cookieEntry : forCheck.entrySet()) {
            cookies.add(cookieEntry.getValue());
        }

        return cookies;
    }

    public void saveCookies(Collection<String> cookies) {
        SharedPreferences.Editor editor = prefs.edit();

        for (String cookie : cookies) {
            String key = HashUtils.md5(cookie);
            editor.putString(key, cookie);
        }

        editor.apply();
        editor.commit();
    }

    public void clearCookies() {
        SharedPreferences.Editor editor = prefs.edit();
        // Removes every stored cookie in this file, and the commit writes the change
        // synchronously.
        editor.clear();
        editor.commit();
    }
}
