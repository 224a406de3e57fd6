package com.sj4399.mcpetool.Activity.video;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.io.JsonCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of the video home: the first one is also kept for the next start; a failure falls back
 * as loadMore says.
 */
class VideoPageCallback extends Listener<JSONObject> {
    private final VideoFragment fragment;
    private final int pageIndex;

    VideoPageCallback(VideoFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            fragment.parseResponse(response, pageIndex);
            if (pageIndex == 0 && fragment.getActivity() != null) {
                JsonCache.write(fragment.getActivity(), response.toString(), VideoFragment.TAG);
            }
            fragment.showContent();
        } catch (JSONException e) {
            fragment.loadMore();
        }
    }

    @Override
    public void onError(NetroidError error) {
        fragment.loadMore();
    }
}
