/*
 * Reads the data URI from the home activity's launch intent and, when its first path segment is
 * "resource" or "news", opens the matching detail or news screen through AppNavigator. The home
 * activity is finished only after a successful hand-off, so any missing or bad part of the link
 * leaves it open as a normal launch.
 */
package com.sj4399.mcpetool.app.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;

import java.util.List;

/**
 * 处理站内外跳转的深度链接
 * <p/>
 * deepLink 参数定义
 * <pre>
 * 资源详情:   路径 resource, 参数 type 和 id
 *
 * 新闻:       路径 news, 参数 type(数字) 和 id
 * </pre>
 */
public class DeepLinkHandler {

    /**
     * Each early return below keeps the home screen showing when the intent, URI or path carries
     * nothing usable.
     */
    public static void handleDeepLink(HomeActivity activityCompat) {
        Intent intent = activityCompat.getIntent();
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }

        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments == null || pathSegments.isEmpty()) {
            return;
        }
        String pathSegment = pathSegments.get(0);
        // Only the first path segment chooses the target; any other value, or any later segment,
        // is ignored.
        if ("resource".equals(pathSegment)) {

            // 资源详情
            String type = uri.getQueryParameter("type");
            String id = uri.getQueryParameter("id");
            // Both type and id are required; for example ".../resource?id=5" with no type does
            // nothing.
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)) {
                return;
            }
            AppNavigator.openDetailByType(activityCompat, type, id);
            activityCompat.finish();
        } else if ("news".equals(pathSegment)) {

            // 新闻
            String type = uri.getQueryParameter("type");
            String id = uri.getQueryParameter("id");
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)) {
                return;
            }

            int colType;
            // News types must be numeric: "type=3" opens column 3, while "type=abc" is logged and
            // the link is dropped.
            try {
                colType = Integer.parseInt(type);
            } catch (NumberFormatException e) {
                ThrowableExtension.printStackTrace(e);
                return;
            }

            AppNavigator.openNewsWebViewById(activityCompat, colType, id);
            activityCompat.finish();
        }
    }

}
