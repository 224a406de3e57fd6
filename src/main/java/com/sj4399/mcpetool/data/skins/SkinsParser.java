/*
 * Turns a JSON array of skin objects into SkinsItem models, one per element, in array order. Id,
 * title and image URL are required, while every other field falls back to a default.
 */
package com.sj4399.mcpetool.data.skins;

import com.sj4399.mcpetool.model.SkinsItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The skins of a JSON array, as the old skin screens list them.
 */
public class SkinsParser {

    public static List<SkinsItem> parseList(JSONArray array) throws JSONException {
        List<SkinsItem> skins = new ArrayList<>();
        // An empty array gives an empty list.
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            // getString throws JSONException when the id, title or image key is missing, and that
            // one bad element aborts the whole list. Type and author go through optString, so a
            // missing one becomes "".
            SkinsItem skin = new SkinsItem(json.getString(SkinsItem.KEY_ID), json.getString(SkinsItem.KEY_TITLE),
                    json.getString(SkinsItem.KEY_IMAGE_URL), json.optString(SkinsItem.KEY_TYPE),
                    json.optString(SkinsItem.KEY_AUTHOR));
            // Missing description, modify time and usage amount become "" through optString.
            skin.setDescription(json.optString("description"));
            skin.setModify_time(json.optString("modify_time"));
            skin.setUsage_amount(json.optString("usage_amount"));
            // optBoolean gives false when double_deck is absent.
            skin.setDoubleDeck(json.optBoolean("double_deck"));
            skins.add(skin);
        }
        return skins;
    }
}
