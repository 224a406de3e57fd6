/*
 * Netroid callback tied to the page it requested. It parses the "list" array into videos, replaces
 * or appends them in the adapter, and updates the footer and loading state.
 */
package com.sj4399.mcpetool.Activity.video;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.api.video.VideoParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of a category's videos: the first replaces the list, later ones add to it.
 */
class VideoListCallback extends Listener<JSONObject> {
    private final VideoCategoryListActivity activity;
    /**
     * Fixed at construction, so each response knows whether it answers the first page.
     */
    private final int page;

    VideoListCallback(VideoCategoryListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            if (page == 0) {
                activity.adapter.setItems(VideoParser.parseList(response.getJSONArray("list")));
            } else {
                activity.adapter.addItems(VideoParser.parseList(response.getJSONArray("list")));
            }
            activity.isLoadingMore = false;
            // A missing "hasNext" reads as false, which shows the no-more footer.
            if (!response.optBoolean("hasNext")) {
                activity.showNoMoreFooter();
            }
            activity.onLoadComplete();
        } catch (JSONException e) {
            // A missing "list" array ends here, just like a network error.
            activity.handleLoadError();
        }
    }

    @Override
    public void onError(NetroidError error) {
        activity.handleLoadError();
    }
}
