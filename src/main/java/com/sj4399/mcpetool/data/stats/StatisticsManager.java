package com.sj4399.mcpetool.data.stats;

import com.sj4399.mcpetool.McpeApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * The old search screen's page count for analytics.
 */
public class StatisticsManager {

    public static void onPageResume() {
        MobclickAgent.onEvent(McpeApplication.getContext(), "search_page");
    }
}
