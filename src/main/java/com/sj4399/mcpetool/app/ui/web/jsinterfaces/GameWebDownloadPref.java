/*
 * Keeps an integer download marker per key, the page's download URL, in a separate preferences
 * file, through static save, read and remove calls that all use the application context.
 */
package com.sj4399.mcpetool.app.ui.web.jsinterfaces;

import com.sj4399.comm.library.utils.PrefUtils;
import com.sj4399.mcpetool.McpeApplication;

/**
 * description：负责webview中的app下载状态存储
 */

public class GameWebDownloadPref {
    public static final String FILE_NAME = "pref_web_game_status";

    public static void saveDownloadStatus(String key, int status) {
        PrefUtils.put(McpeApplication.getContext(), key, status, FILE_NAME);
    }

    public static int getDownloadStatus(String key, int defaultStatus) {
        // The cast expects the stored value to be an int, as saveDownloadStatus writes it.
        return (int) PrefUtils.get(McpeApplication.getContext(), key, defaultStatus, FILE_NAME);
    }

    public static void removeDownloadStatus(String key) {
        PrefUtils.remove(McpeApplication.getContext(), key, FILE_NAME);
    }
}
