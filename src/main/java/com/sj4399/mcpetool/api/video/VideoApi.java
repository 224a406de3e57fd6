/*
 * Builds each video address from the videoApi base and requests it as JSON under the "video" tag,
 * leaving the parsing to the listener.
 */
package com.sj4399.mcpetool.api.video;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.http.BaseRequest;

import org.json.JSONObject;

/**
 * The old video screens' requests: the video home by page, a category's videos, a video's details.
 */
public class VideoApi {
    private static final String TAG = "video";
    private static final String BASE = "http://api.mapservice.example/service/videoApi/";

    public static void requestPage(int page, Listener<JSONObject> listener) {
        BaseRequest.requestJsonObject(BASE + "index/?page=" + page, TAG, listener);
    }

    public static void getVideoList(int page, String categoryId, Listener<JSONObject> listener) {
        // The category id goes out as cateId and the page as page; the detail request sends the
        // video id as vId.
        BaseRequest.requestJsonObject(BASE + "category/?cateId=" + categoryId + "&page=" + page, TAG, listener);
    }

    public static void getVideoDetail(String videoId, Listener<JSONObject> listener) {
        BaseRequest.requestJsonObject(BASE + "detail/?vId=" + videoId, TAG, listener);
    }
}
