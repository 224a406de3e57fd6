/*
 * Replaces the game page's banner data with the "carousel" list from the map-home response, then
 * asks the fragment to redraw the banner.
 */
package com.sj4399.mcpetool.Fragment;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.Util.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The map home's answer on the game page: its carousel becomes the banner.
 */
class MapListListener extends Listener<JSONObject> {
    private final MainGameFragment fragment;

    MapListListener(MainGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            fragment.mapList.clear();
            // mapList is cleared before parsing, so a JSON error leaves it empty and the banner is
            // not redrawn; the error is only logged.
            fragment.mapList.addAll(new JsonHelper(response).getBannerList("carousel"));
            fragment.updateBanner();
        } catch (JSONException e) {
            Logger.error("MainGameFragment", "banner", e);
        }
    }

    @Override
    public void onError(NetroidError error) {
    }
}
