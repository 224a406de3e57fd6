/*
 * Netroid callback for the map home. On success it keeps a JsonHelper over the response in the
 * activity and passes the raw JSON to onDataLoaded. On error it ends the pull and shows an error
 * view whose reload shows the progress layout and fetches the map list again.
 */
package com.sj4399.mcpetool.Activity;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.Util.JsonHelper;
import com.sj4399.mcpetool.uikit.MCProgressLayout;

import org.json.JSONObject;

/**
 * The map home's answer: read, then shown; a failure ends the pull and offers a retry.
 */
class DataResponseListener extends Listener<JSONObject> {
    private final MapActivity activity;

    DataResponseListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.mapDataParser = new JsonHelper(response);
        activity.onDataLoaded(response);
    }

    @Override
    public void onError(NetroidError error) {
        activity.refreshView.onRefreshComplete();
        activity.showError(new MCProgressLayout.OnReloadListener() {
            @Override
            public void onReload() {
                activity.showProgressLayout();
                activity.fetchMapList();
            }
        });
    }
}
