package com.sj4399.mcpetool.mcpesdk.mcpelauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Stands in for the game host's helpers (the launcher core is not rebuilt): launcher preferences,
 * restart and joining.
 */
public class Utils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The game host applies its language setting here; the stand-in game has none. */
    public static void setLanguageOverride() {
    }

    /** The launcher never runs in safe mode here. */
    public static boolean isSafeMode() {
        return false;
    }

    /** 0 is the launcher settings, 1 the launcher state. */
    public static SharedPreferences getPrefs(int type) {
        return context.getSharedPreferences(type == 0 ? "mcpelauncher_settings" : "mcpelauncher_state", Context.MODE_PRIVATE);
    }

    public static void forceRestart(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static String join(List<String> items, String separator) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            joined.append(i > 0 ? separator : "").append(items.get(i));
        }
        return joined.toString();
    }
}
