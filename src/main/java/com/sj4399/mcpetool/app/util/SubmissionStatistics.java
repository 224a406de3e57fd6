package com.sj4399.mcpetool.app.util;

import android.content.Context;

import com.sj4399.mcpetool.extsdk.AnalyticsManager;

/**
 * Events of the submission and favorite lists.
 */
public class SubmissionStatistics {

    /**
     * The "all" link of a favorites section: 0 maps, 1 skins, 2 plugins.
     */
    public static void logFavoriteAllClick(Context context, int type) {
        AnalyticsManager.getInstance().getAnalytics().onEvent(context, "favorite_all_click", String.valueOf(type));
    }
}
