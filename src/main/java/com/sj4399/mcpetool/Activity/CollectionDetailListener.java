package com.sj4399.mcpetool.Activity;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.Util.JsonHelper;

import org.json.JSONObject;

/**
 * A map collection's answer: its title, text and cover, and its maps (marked where they are on the
 * device); a failure offers a retry.
 */
class CollectionDetailListener extends Listener<JSONObject> {
    private final MapCollectionActivity activity;

    CollectionDetailListener(MapCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            JsonHelper json = new JsonHelper(response);
            if (!json.isSuccess()) {
                activity.showLoadError();
                return;
            }
            activity.bindDetail(response.getJSONObject("data"));
            activity.adapter.setItems(json.parseList(json.getJsonArray("list"), activity.worldItems));
            activity.showContent();
        } catch (Exception e) {
            activity.showLoadError();
        }
    }

    @Override
    public void onError(NetroidError error) {
        activity.showLoadError();
    }
}
