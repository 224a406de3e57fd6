/*
 * Wraps one parsed response: code and msg come from the top level, and everything else from data.
 * When data is missing, it falls back to an empty object, so the opt getters give defaults instead
 * of failing. The list getters read a named array in data and turn each element into a model. A
 * missing array or required field throws JSONException, while optional fields fall back to empty
 * text.
 */
package com.sj4399.mcpetool.Util;

import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.io.WorldListItem;
import com.sj4399.mcpetool.model.CategoryModel;
import com.sj4399.mcpetool.model.GameInfo;
import com.sj4399.mcpetool.model.video.VideoBannerModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the old servers' answers: {"code":10000,"msg":..,"data":{..}}, where data holds a page's
 * list, whether a next page follows and the lists of a home page.
 */
public class JsonHelper {
    /**
     * Only this code counts as success; any other, including a missing code read as 0, fails
     * isSuccess.
     */
    private static final int CODE_SUCCESS = 10000;

    private final JSONObject response;
    private final JSONObject data;

    public JsonHelper(JSONObject response) {
        this.response = response;
        JSONObject data = response.optJSONObject("data");
        // With no data object, hasNext gives false and getPage gives 0, while getInt,
        // getJSONObject and getJsonArray throw.
        this.data = data == null ? new JSONObject() : data;
    }

    public boolean isSuccess() {
        return getCode() == CODE_SUCCESS;
    }

    public int getCode() {
        // optInt gives 0 when code is missing or is not a number.
        return response.optInt("code");
    }

    public String getMessage() {
        return response.optString("msg");
    }

    public boolean hasNext() {
        return data.optBoolean("hasNext");
    }

    public int getPage() {
        return data.optInt("current_page");
    }

    public int getInt(String name) throws JSONException {
        return data.getInt(name);
    }

    public JSONObject getJSONObject(String name) throws JSONException {
        return data.getJSONObject(name);
    }

    public JSONArray getJsonArray(String name) throws JSONException {
        return data.getJSONArray(name);
    }

    /**
     * The maps of an array; one whose name is a world's on the device is marked downloaded (2).
     */
    public List<MapItem> parseList(JSONArray array, List<WorldListItem> worlds) throws JSONException {
        List<MapItem> maps = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            MapItem item = MapItem.parseJson(array.getJSONObject(i));
            // Every world is checked, and worlds whose level is null are skipped. Names must match
            // exactly, case included: a map named "Castle" next to a world whose level name is
            // "Castle" gets stateid 2, while "castle" would not.
            for (WorldListItem world : worlds) {
                if (world.level != null && item.name.equals(world.level.getLevelName())) {
                    item.stateid = 2;
                }
            }
            maps.add(item);
        }
        return maps;
    }

    public List<MapItem> getMapList(String name) throws JSONException {
        // With an empty world list, no map is marked downloaded, so stateid stays as
        // MapItem.parseJson set it.
        return parseList(getJsonArray(name), new ArrayList<WorldListItem>());
    }

    public List<CategoryModel> getCategoryList(String name) throws JSONException {
        JSONArray array = getJsonArray(name);
        List<CategoryModel> categories = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // Id and title are required and throw when missing; the image url falls back to empty
            // text.
            categories.add(new CategoryModel(item.getString(CategoryModel.KEY_ID),
                    item.getString(CategoryModel.KEY_TITLE), item.optString(CategoryModel.KEY_IMAGE_URL)));
        }
        return categories;
    }

    public List<VideoBannerModel> getBannerList(String name) throws JSONException {
        JSONArray array = getJsonArray(name);
        List<VideoBannerModel> banners = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            VideoBannerModel banner = new VideoBannerModel();
            // Only id is optional; title, icon and link throw when missing.
            banner.setId(item.optString("id"));
            banner.setTitle(item.getString("title"));
            banner.setIcon(item.getString("icon"));
            banner.setLink(item.getString("link"));
            banners.add(banner);
        }
        return banners;
    }

    public List<GameInfo> getGameList() throws JSONException {
        // Always reads the data array named list, whatever the caller's page is.
        JSONArray array = getJsonArray("list");
        List<GameInfo> games = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            games.add(new GameInfo(item.getString("title"), item.getString("icon"),
                    item.getString("description"), item.getString("link")));
        }
        return games;
    }
}
