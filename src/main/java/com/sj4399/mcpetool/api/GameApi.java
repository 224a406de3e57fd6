/*
 * Builds the game list address from the given time, signature and page and requests it as JSON
 * under the "game" tag; the caller supplies the signature, and nothing here computes it.
 */
package com.sj4399.mcpetool.api;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.http.BaseRequest;

import org.json.JSONObject;

/**
 * The old server's recommended games, by page, signed.
 */
public class GameApi {
    private static final String GAME_LIST_URL = "http://api.mapservice.example/service/gameApi/list/?time=%s&sign=%s&page=%d";

    public static void getGameList(String time, String sign, int page, Listener<JSONObject> listener) {
        BaseRequest.requestJsonObject(String.format(GAME_LIST_URL, time, sign, page), "game", listener);
    }
}
