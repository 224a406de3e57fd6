package com.sj4399.mcpetool.Activity;

import android.content.Context;
import android.view.View;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;

import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The first two pages of all maps: they replace the list shown (and the cached copy the next
 * visit starts with).
 */
class FirstPageListener extends Listener<JSONObject> {
    private final MapRecommend activity;

    FirstPageListener(MapRecommend activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.loading = false;
        try {
            FileOutputStream out = activity.openFileOutput(activity.cacheFileName, Context.MODE_PRIVATE);
            try {
                out.write(response.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // the list is shown all the same; the next visit waits for the server
        }
        activity.allItems = activity.parseMaps(response);
        activity.displayItems.clear();
        activity.loadedPages = 0;
        activity.pageIndex = 2;
        activity.appendNextPage();
        activity.loadingView.setVisibility(View.GONE);
        activity.scrollView.onRefreshComplete();
    }

    @Override
    public void onError(NetroidError error) {
        activity.loading = false;
        activity.scrollView.onRefreshComplete();
    }
}
