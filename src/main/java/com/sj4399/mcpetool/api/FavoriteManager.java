package com.sj4399.mcpetool.api;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.http.BaseRequest;

import org.json.JSONObject;

/**
 * Tells the old server that a map, script or skin was added to the device's favourites, so it can
 * count them.
 */
public class FavoriteManager {
    private static final String COLLECT_URL = "http://api.mapservice.example/service/collectApi/index/?type=%s&id=%s";

    public static void addMapItem(String id) {
        report("map", id);
    }

    public static void addJsModel(String id) {
        report("plugin", id);
    }

    public static void notifyCollected(String id) {
        report("skin", id);
    }

    private static void report(String type, String id) {
        BaseRequest.requestJsonObject(String.format(COLLECT_URL, type, id), "collect", new Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
            }
        });
    }
}
