/*
 * Lazily created singleton holding the active analytics backend. init must run before
 * getAnalytics, which otherwise throws, and each init call replaces the backend with a fresh
 * reflective implementation.
 */
package com.sj4399.mcpetool.extsdk;

import com.sj4399.mcpetool.extsdk.analytics.IAnalytic;
import com.sj4399.mcpetool.extsdk.analytics.umeng.UmengAnalytic;

public final class AnalyticsManager {

    private IAnalytic analytics;

    public static AnalyticsManager getInstance() {
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        public static final AnalyticsManager instance = new AnalyticsManager();
    }

    public void init() {
        analytics = new UmengAnalytic();
    }

    public IAnalytic getAnalytics() {
        if (analytics == null) {
            throw new RuntimeException("Please invoke init() method first!");
        }
        return analytics;
    }

}
