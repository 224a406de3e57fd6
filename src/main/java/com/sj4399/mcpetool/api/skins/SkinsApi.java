/*
 * Sends the skin requests as JSON under the "skins" tag. requestSkins puts its own listener in
 * front of the caller's so the skin home's first page is saved through JsonCache under one key,
 * and getCachedSkins reads that saved text back. Category and collection answers are turned into
 * CategoryItem lists by one shared reader.
 */
package com.sj4399.mcpetool.api.skins;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.http.BaseRequest;
import com.sj4399.mcpetool.io.JsonCache;
import com.sj4399.mcpetool.model.CategoryItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The old skin screens' requests: the skin home by page (its first page kept for the next start),
 * a category's skins, a collection, a category list by order; and the skins read from their answers.
 */
public class SkinsApi {
    private static final String TAG = "skins";
    private static final String CACHE_KEY = "CACHE_SKINS_HOME";
    private static final String BASE = "http://api.mapservice.example/service/skinApi/";

    public static void requestSkins(final int page, final Listener<JSONObject> listener) {
        BaseRequest.requestJsonObject(BASE + "index/?page=" + page, TAG, new Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // Only page 0 is stored, and it is written before the caller sees it, so each new
                // first page replaces the previous copy.
                if (page == 0) {
                    JsonCache.write(McpeApplication.getContext(), response.toString(), CACHE_KEY);
                }
                listener.onSuccess(response);
            }

            @Override
            public void onError(com.duowan.mobile.netroid.NetroidError error) {
                // Errors pass straight through and leave the stored copy as it was.
                listener.onError(error);
            }
        });
    }

    /**
     * The skin home's first page as last received, or null before any arrived.
     */
    public static JSONObject getCachedSkins() {
        try {
            // Stored text that is not a JSON object throws JSONException and gives null here.
            return new JSONObject(JsonCache.read(McpeApplication.getContext(), CACHE_KEY));
        } catch (JSONException e) {
            return null;
        }
    }

    public static void loadSkinPage(int page, Listener<JSONObject> listener) {
        // Unlike requestSkins, this uses the home/ path and stores nothing.
        BaseRequest.requestJsonObject(BASE + "home/?page=" + page, TAG, listener);
    }

    public static void loadSkinList(String order, String category, String time, String sign, int offset,
                                    Listener<JSONObject> listener) {
        // The order is a path segment, e.g. order "hot" requests skinApi/hot/; offset is sent as
        // the page parameter.
        BaseRequest.requestJsonObject(BASE + order + "/?cateId=" + category + "&time=" + time + "&sign=" + sign
                + "&page=" + offset, TAG, listener);
    }

    public static void requestCategorySkins(String categoryId, int page, Listener<JSONObject> listener) {
        BaseRequest.requestJsonObject(BASE + "category/?cateId=" + categoryId + "&page=" + page, TAG, listener);
    }

    public static void requestCollection(String collectionId, Listener<JSONObject> listener) {
        BaseRequest.requestJsonObject(BASE + "collection/?id=" + collectionId, TAG, listener);
    }

    public static List<CategoryItem> parseCategorySkins(JSONObject response) {
        return parseItems(response.optJSONArray("list"));
    }

    public static List<CategoryItem> parseCollection(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        // A collection's list sits under "data"; without that object the result is an empty list.
        return parseItems(data == null ? null : data.optJSONArray("list"));
    }

    private static List<CategoryItem> parseItems(JSONArray array) {
        List<CategoryItem> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Each entry supplies id, title and icon, with empty text for a missing field.
            items.add(new CategoryItem(item.optString("id"), item.optString("title"), item.optString("icon")));
        }
        return items;
    }
}
