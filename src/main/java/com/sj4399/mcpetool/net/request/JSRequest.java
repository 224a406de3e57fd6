/*
 * Builds the script-list URLs from the plugin API base and fetches each as a JSON object through
 * BaseRequest with the tag "plugin"; the answer goes to the caller's listener.
 */
package com.sj4399.mcpetool.net.request;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.http.BaseRequest;

import org.json.JSONObject;

/**
 * The old script lists' requests: all scripts by page, a category's scripts by page.
 */
public class JSRequest {
    private static final String TAG = "plugin";
    private static final String BASE = "http://api.mapservice.example/service/pluginApi/";

    public static void getJsList(int page, Listener<JSONObject> listener) {
        BaseRequest.requestJsonObject(BASE + "list/?page=" + page, TAG, listener);
    }

    public static void getCategoryJsList(int page, String categoryId, Listener<JSONObject> listener) {
        // Example: page 2 of category "7" asks BASE + "category/?cateId=7&page=2".
        BaseRequest.requestJsonObject(BASE + "category/?cateId=" + categoryId + "&page=" + page, TAG, listener);
    }
}
