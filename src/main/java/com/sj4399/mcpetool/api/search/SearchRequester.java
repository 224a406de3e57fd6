package com.sj4399.mcpetool.api.search;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.http.BaseRequest;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The old search's requests: one type's results by page ("map", "skin", "plugin"), or every type's
 * first results at once ("total"). All go out under one tag, so a closing screen cancels them.
 */
public class SearchRequester {
    public static final String requestTag = "search";

    private static final String SEARCH_URL = "http://api.mapservice.example/service/searchApi/index/?type=%s&keyword=%s&page=%d";

    public static void search(Listener<JSONObject> listener, String type, String keyword, int page) {
        String encoded;
        try {
            encoded = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = keyword;
        }
        BaseRequest.requestJsonObject(String.format(SEARCH_URL, type, encoded, page), requestTag, listener);
    }

    public static void searchTotal(Listener<JSONObject> listener, String type, String keyword) {
        search(listener, type, keyword, 0);
    }
}
