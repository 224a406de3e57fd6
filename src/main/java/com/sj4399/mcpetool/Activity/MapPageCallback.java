/*
 * Handles the reply for one more page of a category's maps. The page is added to
 * ClassMapList.allItems, the page counter moves on and the next slice is shown; success and
 * failure both end the pull-up spinner.
 */
package com.sj4399.mcpetool.Activity;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;

import org.json.JSONObject;

/**
 * The next page of a category's maps: kept and shown.
 */
class MapPageCallback extends Listener<JSONObject> {
    private final ClassMapList activity;

    MapPageCallback(ClassMapList activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Items are added before loadNextPage so that the slice it shows can draw on them.
        // pageIndex moves on only here, after a page has arrived.
        activity.allItems.addAll(activity.parseMapList(response));
        activity.pageIndex++;
        activity.loadNextPage();
        activity.scrollView.onRefreshComplete();
    }

    @Override
    public void onError(NetroidError error) {
        // On failure nothing changes except that the spinner stops.
        activity.scrollView.onRefreshComplete();
    }
}
