/*
 * Netroid callback for one page of a category's script list. On success it resets or extends
 * activity.models, hands the list to the adapter and updates the footer and refresh state. A
 * failed status, an exception or a network error all end in handleLoadError.
 */
package com.sj4399.mcpetool.Activity.js;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.Util.JsonHelper;
import com.sj4399.mcpetool.data.remote.JSModelParser;
import com.sj4399.mcpetool.download.DownloadManager2;

import org.json.JSONObject;

/**
 * A page of a category's scripts (each marked installed or downloading): the first replaces the
 * list, later ones add to it.
 */
class JSCategoryListListener extends Listener<JSONObject> {
    private final JSCateGoryListActivity activity;

    JSCategoryListListener(JSCateGoryListActivity activity) {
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
            // Page 0 means a fresh load or a pull to refresh, so the old rows are dropped first.
            if (json.getPage() == 0) {
                activity.models.clear();
            }
            activity.models.addAll(JSModelParser.parseModels(activity, response.getJSONObject("data"),
                    DownloadManager2.jsMngList, DownloadManager2.downloadingTasks));
            activity.adapter.setItems(activity.models);
            // Cleared so that reaching the list's end can request the next page again.
            activity.isLoadingMore = false;
            if (!json.hasNext()) {
                activity.showNoMoreFooter();
            }
            activity.listView.onRefreshComplete();
            activity.showContent();
        } catch (Exception e) {
            // Catches any exception, including a missing "data" object.
            activity.handleLoadError();
        }
    }

    @Override
    public void onError(NetroidError error) {
        activity.handleLoadError();
    }
}
