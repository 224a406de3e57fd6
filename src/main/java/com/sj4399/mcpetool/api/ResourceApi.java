package com.sj4399.mcpetool.api;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.http.BaseRequest;

import org.json.JSONObject;

/**
 * A user's pages on the old server: the user's home (their maps) and their uploads by type and
 * page, both signed.
 */
public class ResourceApi {
    private static final String TAG = "resource";
    private static final String BASE = "http://api.mapservice.example/service/userApi/";

    public static void getUserHome(String userId, String time, String sign, Listener<JSONObject> listener) {
        BaseRequest.requestJsonObject(BASE + "home/?userId=" + userId + "&time=" + time + "&sign=" + sign, TAG, listener);
    }

    public static void getUserUploads(String userId, String type, String time, String sign, int page,
                                      Listener<JSONObject> listener) {
        BaseRequest.requestJsonObject(BASE + "uploads/?userId=" + userId + "&type=" + type + "&time=" + time
                + "&sign=" + sign + "&page=" + page, TAG, listener);
    }
}
