package com.sj4399.mcpetool.api.map;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.http.BaseRequest;

import org.json.JSONObject;

/**
 * The old map screens' requests: the map home (top, recommended, banners, categories), a page of
 * all maps, of a category (by order, signed), of the map collections.
 */
public class MapApi {
    /**
     * Some old screens reach the requests through this instance.
     */
    public static final MapApi instance = new MapApi();

    private static final String TAG = "map";
    private static final String BASE = "http://api.mapservice.example/service/mapApi/";

    public static void requestMapHome(Listener<JSONObject> listener) {
        BaseRequest.requestJsonObject(BASE + "home/", TAG, listener);
    }

    public static void requestAllMaps(int page, Listener<JSONObject> listener) {
        BaseRequest.requestJsonObject(BASE + "all/?page=" + page, TAG, listener);
    }

    public static void requestCategoryMaps(int page, Listener<JSONObject> listener, String categoryId) {
        BaseRequest.requestJsonObject(BASE + "category/?cateId=" + categoryId + "&page=" + page, TAG, listener);
    }

    public static void getMapList(int page, Listener<JSONObject> listener, String order, String categoryId,
                                  String sign, String time) {
        BaseRequest.requestJsonObject(BASE + order + "/?cateId=" + categoryId + "&time=" + time + "&sign=" + sign
                + "&page=" + page, TAG, listener);
    }

    public static void requestMapCollection(Listener<JSONObject> listener, String collectionId) {
        BaseRequest.requestJsonObject(BASE + "collection/?id=" + collectionId, TAG, listener);
    }

    public static void getMapCollectionList(int page, Listener<JSONObject> listener, String sign, String time) {
        BaseRequest.requestJsonObject(BASE + "collections/?time=" + time + "&sign=" + sign + "&page=" + page, TAG, listener);
    }
}
