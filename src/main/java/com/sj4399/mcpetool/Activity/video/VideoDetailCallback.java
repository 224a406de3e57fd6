/*
 * Netroid callback for a video detail request. It passes the response's "data" object to the
 * activity to render and reports any failure with the network error toast.
 */
package com.sj4399.mcpetool.Activity.video;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A video's details: shown; a failure says the network failed.
 */
class VideoDetailCallback extends Listener<JSONObject> {
    private final VideoDetailActivity2 activity;

    VideoDetailCallback(VideoDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // A missing "data" object throws JSONException and gets the same toast as a network
            // error.
            activity.parseVideoDetail(response.getJSONObject("data"));
        } catch (JSONException e) {
            ToastUtil.show(R.string.error_network);
        }
    }

    @Override
    public void onError(NetroidError error) {
        ToastUtil.show(R.string.error_network);
    }
}
