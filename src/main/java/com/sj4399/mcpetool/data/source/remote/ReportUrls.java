/*
 * Builds report and share page links as formatted strings on a fixed base URL. The three report
 * builders pass the base through ApiFactory.url and append the current user's id from
 * LoginSdkManager, so they need that user info to be present when called. The share builder uses
 * BASE_URL unchanged and reads no user data.
 */
package com.sj4399.mcpetool.data.source.remote;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.Locale;

/**
 * Describe: 举报的对应链接
 */
public final class ReportUrls {
    private static final String BASE_URL = "http://api.example/";
    /**
     * Values placed after /type/ in the report paths: 1 for a resource, 2 for a topic, comment or
     * reply, and 3 for a user.
     */
    private static final int TYPE_RES = 1;
    private static final int TYPE_TOPIC = 2;
    private static final int TYPE_USER = 3;
    /**
     * 举报资源url.
     */
    public static String getReportResourceUrl(int rType, String resourceId) {
        // Example: rType 2 and resourceId "15" give the base followed by
        // site/report/report/home/type/1/rType/2/id/15/uid/ and the user id.
        return String.format(Locale.getDefault(), "%ssite/report/report/home/type/%d/rType/%d/id/%s/uid/%s", ApiFactory.url(BASE_URL), TYPE_RES, rType, resourceId, LoginSdkManager.getInstance().getUserInfo().getUserId());
    }


    /**
     * 举报帖子/评论/回复.
     */
    public static String getReportUrl(String id) {
        return String.format(Locale.getDefault(), "%ssite/report/report/home/type/%d/id/%s/uid/%s", ApiFactory.url(BASE_URL), TYPE_TOPIC, id, LoginSdkManager.getInstance().getUserInfo().getUserId());
    }

    /**
     * 举报用户.
     */
    public static String getReportUserUrl(String topicId, String toUserId) {
        // topicId fills the id segment, the reporting user's id comes next, and the reported
        // user's id is appended last as user_id.
        return String.format(Locale.getDefault(), "%ssite/report/report/home/type/%d/id/%s/uid/%s/user_id/%s", ApiFactory.url(BASE_URL), TYPE_USER, topicId, LoginSdkManager.getInstance().getUserInfo().getUserId(), toUserId);
    }

    /**
     * 分享资源.
     */
    public static String getShareUrl(String resourceType, String resourceId) {
        return String.format(Locale.getDefault(), "%ssite/share/share/home/type/%s/id/%s", BASE_URL, resourceType, resourceId);
    }
}
