package com.alibaba.mobileim;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the OpenIM (Alibaba IM) SDK, which is not rebuilt: only the members the app calls.
 * Each user has one kit.
 */
public final class YWAPI {
    static Application application;
    private static final Map<String, YWIMKit> KITS = new HashMap<>();

    public static void init(Application app, String appKey) {
        application = app;
    }

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        YWIMKit kit = KITS.get(userId);
        if (kit == null) {
            kit = new YWIMKit(application, userId, appKey);
            KITS.put(userId, kit);
        }
        return kit;
    }
}
