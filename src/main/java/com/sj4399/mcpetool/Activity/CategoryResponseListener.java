/*
 * Netroid callback for one category's maps. A page that comes back with its success flag set is
 * parsed against the activity's downloaded maps, merged into mapItems, and handed to the adapter.
 * The loading flag is then cleared, and the no-more footer shows when there is no next page.
 * Afterwards the pull ends and the content shows. Failures all route to handleLoadError.
 */
package com.sj4399.mcpetool.Activity;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.Util.JsonHelper;

import org.json.JSONObject;

/**
 * A page of a category's maps: the first replaces the list, later ones add to it.
 */
class CategoryResponseListener extends Listener<JSONObject> {
    private final MapClassActivity activity;

    CategoryResponseListener(MapClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            JsonHelper json = new JsonHelper(response);
            if (!json.isSuccess()) {
                activity.handleLoadError();
                return;
            }
            // Page 0 replaces the list; later pages append to it.
            if (json.getPage() == 0) {
                activity.mapItems.clear();
            }
            activity.mapItems.addAll(json.parseList(json.getJsonArray("list"), activity.downloadedMaps));
            activity.mapAdapter.setItems(activity.mapItems);
            activity.isLoadingMore = false;
            if (!json.hasNext()) {
                activity.showNoMoreFooter();
            }
            activity.listView.onRefreshComplete();
            activity.showContent();
        } catch (Exception e) {
            activity.handleLoadError();
        }
    }

    @Override
    public void onError(NetroidError error) {
        activity.handleLoadError();
    }
}
