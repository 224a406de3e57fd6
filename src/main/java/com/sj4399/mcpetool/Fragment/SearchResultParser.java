package com.sj4399.mcpetool.Fragment;

import com.sj4399.mcpetool.Util.JsonHelper;
import com.sj4399.mcpetool.data.remote.JSModelParser;
import com.sj4399.mcpetool.data.skins.SkinsParser;
import com.sj4399.mcpetool.io.WorldListItem;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/**
 * The items of one search result type read from their JSON array: maps (marked downloaded where a
 * world of that name is on the device), skins or scripts.
 */
class SearchResultParser {

    static List parse(JsonHelper json, String type, JSONArray array, List<WorldListItem> worlds) throws JSONException {
        if ("map".equals(type)) {
            return json.parseList(array, worlds);
        } else if ("skin".equals(type)) {
            return SkinsParser.parseList(array);
        }
        return JSModelParser.parseList(array);
    }
}
