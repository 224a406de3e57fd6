/*
 * Handles the reply for the next page of all maps on MapRecommend. Success and failure both clear
 * loading, which MapRefreshListener checks before it sends another request, and both end the pull.
 */
package com.sj4399.mcpetool.Activity;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;

import org.json.JSONObject;

/**
 * The next page of all maps: kept and shown.
 */
class NextPageListener extends Listener<JSONObject> {
    private final MapRecommend activity;

    NextPageListener(MapRecommend activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.loading = false;
        // Items are added before appendNextPage so that the page it shows exists. pageIndex
        // advances only after a page has arrived.
        activity.allItems.addAll(activity.parseMaps(response));
        activity.pageIndex++;
        activity.appendNextPage();
        activity.scrollView.onRefreshComplete();
    }

    @Override
    public void onError(NetroidError error) {
        activity.loading = false;
        activity.scrollView.onRefreshComplete();
    }
}
