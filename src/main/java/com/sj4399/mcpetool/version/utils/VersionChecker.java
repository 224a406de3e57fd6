/*
 * Reports the game's installed version from the package manager and loads the server's version
 * list. The list request goes out through ImageHelper's request queue, and the outcome is passed
 * to a VersionListener.
 */
package com.sj4399.mcpetool.version.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sj4399.mcpetool.Util.ImageHelper;
import com.sj4399.mcpetool.version.bean.VersionInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * The game's versions: the one installed, and those the server offers for download.
 */
public class VersionChecker {
    public static final String GAME_PACKAGE = "com.mojang.minecraftpe";
    public static final String VERSIONS_URL = "http://api.mapservice.example/service/versionApi/index/";
    /**
     * Created lazily by getInstance; the class keeps no other state.
     */
    private static VersionChecker sInstance;

    public static synchronized VersionChecker getInstance() {
        if (sInstance == null) {
            sInstance = new VersionChecker();
        }
        return sInstance;
    }

    /**
     * The installed game as a version, or null when it is not installed.
     */
    public static VersionInfo getInstalledVersion(Context context) {
        try {
            // Flags 0 asks for the basic package info, which is enough for the name and code.
            PackageInfo info = context.getPackageManager().getPackageInfo(GAME_PACKAGE, 0);
            VersionInfo version = new VersionInfo();
            version.title = info.versionName;
            version.versionCode = info.versionCode;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Loads the list ({"result": [versions]}) sorted as VersionInfo compares.
     */
    public void loadVersions(Context context, final VersionListener listener) {
        // Called before the request is queued, on the caller's thread.
        listener.onStart();
        ImageHelper.addRequest(new JsonObjectRequest(VERSIONS_URL, null, new Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray result = response.optJSONArray("result");
                // A reply without a "result" array counts as a failure, like a network error.
                if (result == null) {
                    listener.onFailure();
                    return;
                }
                // Gson fills each VersionInfo from the array's objects by field name.
                List<VersionInfo> versions = new Gson().fromJson(result.toString(),
                        new TypeToken<List<VersionInfo>>() {
                        }.getType());
                // Sorted by VersionInfo's own ordering before the listener sees the list.
                Collections.sort(versions);
                listener.onSuccess(versions);
            }

            @Override
            public void onError(NetroidError error) {
                // Network and server errors reach the listener the same way as a reply without a
                // "result" array.
                listener.onFailure();
            }
        }));
    }
}
