package com.sj4399.mcpetool.net.request;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.http.BaseRequest;

import org.json.JSONObject;

/**
 * What the map upload screen asks first: how many uploads the user has left, and the map
 * categories to choose from.
 */
public class CommitApi {
    private static final String COMMIT_INFO_URL = "http://api.mapservice.example/service/commitApi/info/";

    public static void requestCommitInfo(Listener<JSONObject> listener) {
        BaseRequest.requestJsonObject(COMMIT_INFO_URL, "commit", listener);
    }
}
