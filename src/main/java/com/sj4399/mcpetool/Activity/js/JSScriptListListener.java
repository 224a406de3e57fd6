/*
 * Netroid callback for one page of the all-scripts list. Unlike the category listener, it also
 * rebuilds the category grid on page 0, and it notifies the adapter instead of handing it the
 * list.
 */
package com.sj4399.mcpetool.Activity.js;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.Util.JsonHelper;
import com.sj4399.mcpetool.data.remote.JSModelParser;
import com.sj4399.mcpetool.download.DownloadManager2;

import org.json.JSONObject;

/**
 * A page of all scripts (each marked installed or downloading): the first also brings the
 * categories and replaces the list, later ones add to it.
 */
class JSScriptListListener extends Listener<JSONObject> {
    private final JSScriptListActivity activity;

    JSScriptListListener(JSScriptListActivity activity) {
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
            JSONObject data = response.getJSONObject("data");
            // Only page 0 refills the categories here. Both lists are cleared before refilling so
            // that a refresh does not duplicate them.
            if (json.getPage() == 0) {
                activity.models.clear();
                activity.categories.clear();
                activity.categories.addAll(JSModelParser.parseCategories(data));
                activity.categoryGrid.setCategories(activity.categories, JSScriptListActivity.TAG);
            }
            activity.models.addAll(JSModelParser.parseModels(activity, data, DownloadManager2.jsMngList,
                    DownloadManager2.downloadingTasks));
            activity.adapter.notifyDataSetChanged();
            // Resetting the flag lets reaching the list's end request the next page.
            activity.isLoadingMore = false;
            if (!json.hasNext()) {
                activity.showNoMoreFooter();
            }
            activity.listView.onRefreshComplete();
            activity.showContent();
        } catch (Exception e) {
            // A failed status, a missing "data" object or any other exception all lead to the same
            // error handling.
            activity.handleLoadError();
        }
    }

    @Override
    public void onError(NetroidError error) {
        activity.handleLoadError();
    }
}
