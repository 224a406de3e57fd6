/*
 * Builds one VideoItem per element of the JSON array, in array order, and returns them as a new
 * list for the old video lists.
 */
package com.sj4399.mcpetool.api.video;

import com.sj4399.mcpetool.model.video.VideoItem;
import com.sj4399.mcpetool.model.video.VideoModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of a JSON array, as the old video lists show them.
 */
public class VideoParser {

    public static List<VideoItem> parseList(JSONArray array) throws JSONException {
        List<VideoItem> videos = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            // Only the id and title are required: getString throws JSONException when either is
            // missing, which aborts the whole list. Every other field falls back to the default of
            // optString or optInt.
            videos.add(new VideoItem(json.getString(VideoModel.KEY_ID), json.getString(VideoModel.KEY_TITLE),
                    json.optString(VideoModel.KEY_IMAGE_URL), json.optString(VideoItem.KEY_PLAY_AMOUNT),
                    json.optString(VideoItem.KEY_AUTHOR), json.optInt(VideoItem.KEY_FAVOURITE),
                    json.optString(VideoItem.KEY_MODIFYTIME), json.optString(VideoItem.KEY_PLAYTIME),
                    json.optString(VideoItem.KEY_DESCRIPTION), json.optString(VideoItem.KEY_TYPE),
                    json.optString(VideoItem.KEY_VIDEOID), json.optString(VideoItem.KEY_LINK)));
        }
        return videos;
    }
}
