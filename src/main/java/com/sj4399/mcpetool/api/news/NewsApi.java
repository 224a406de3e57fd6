/*
 * Sends the news requests as JSON under one "news" tag and turns their answers into NewsItem
 * lists. The home answer holds two arrays, information and strategy, while each paged answer holds
 * one array under "list". All of them go through the same parse, which reads title, time and url
 * from each entry.
 */
package com.sj4399.mcpetool.api.news;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.http.BaseRequest;
import com.sj4399.mcpetool.http.UrlHelpers;
import com.sj4399.mcpetool.model.NewsItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The old news screens' requests (the news home, and a page of information, strategy or FAQ
 * articles from the news portal) and the articles read from their answers.
 */
public class NewsApi {
    private static final String TAG = "news";
    private static final String HOME_URL = UrlHelpers.URL_NEWS_DOMAIN + "/mobile/gonglue/wdshijie/index.js";

    public static void requestHomeNews(Listener<JSONObject> listener) {
        BaseRequest.requestJsonObject(HOME_URL, TAG, listener);
    }

    public static void requestInformation(int page, Listener<JSONObject> listener) {
        // The page number is filled into the portal's address pattern with String.format, so that
        // pattern decides where the page goes.
        BaseRequest.requestJsonObject(String.format(UrlHelpers.URL_NEWS_INFORMATION, page), TAG, listener);
    }

    public static void requestStrategy(int page, Listener<JSONObject> listener) {
        BaseRequest.requestJsonObject(String.format(UrlHelpers.URL_NEWS_STRATEGY, page), TAG, listener);
    }

    public static void requestFaq(int page, Listener<JSONObject> listener) {
        BaseRequest.requestJsonObject(String.format(UrlHelpers.URL_NEWS_FAQ, page), TAG, listener);
    }

    /**
     * The news home's information (0) and strategy (1) articles.
     */
    public static Map<Integer, ArrayList<NewsItem>> parseHomeNews(JSONObject response) {
        // Key 0 holds the information articles and key 1 the strategy ones; a missing array gives
        // an empty list, not a missing key.
        Map<Integer, ArrayList<NewsItem>> news = new HashMap<>();
        news.put(0, parse(response.optJSONArray("information")));
        news.put(1, parse(response.optJSONArray("strategy")));
        return news;
    }

    public static ArrayList<NewsItem> parseInformation(JSONObject response) {
        return parse(response.optJSONArray("list"));
    }

    public static ArrayList<NewsItem> parseStrategy(JSONObject response) {
        return parse(response.optJSONArray("list"));
    }

    public static ArrayList<NewsItem> parseFaq(JSONObject response) {
        return parse(response.optJSONArray("list"));
    }

    private static ArrayList<NewsItem> parse(JSONArray array) {
        ArrayList<NewsItem> items = new ArrayList<>();
        // A null array ends the loop at once, so an answer without the expected array gives an
        // empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // optString gives empty text for a missing field, so an entry without a time still
            // becomes an item.
            items.add(new NewsItem(item.optString("title"), item.optString("time"), item.optString("url")));
        }
        return items;
    }
}
