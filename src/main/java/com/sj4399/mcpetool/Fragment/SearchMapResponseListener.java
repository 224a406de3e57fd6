/*
 * Handles one page of the map search. After the spinner stops and the content shows, a successful
 * response's "list" is parsed as maps and added to the fragment's results, which the adapter then
 * receives. pageIndex 0 clears the old results first. Loading more ends, and no-more follows the
 * response's next flag. Any failure goes to handleLoadError.
 */
package com.sj4399.mcpetool.Fragment;

import android.view.View;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.Util.JsonHelper;
import com.sj4399.mcpetool.Util.database.MapItem;

import org.json.JSONObject;

import java.util.List;

/**
 * A page of the map search's results: the first page replaces the list, later ones add to it.
 */
class SearchMapResponseListener extends Listener<JSONObject> {
    private final SearchResultMapFragment fragment;

    SearchMapResponseListener(SearchResultMapFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(JSONObject response) {
        fragment.mRefreshListView.onRefreshComplete();
        fragment.showContent();
        try {
            JsonHelper json = new JsonHelper(response);
            if (!json.isSuccess()) {
                fragment.handleLoadError();
                return;
            }
            // The fragment's world list is passed so that each map can be marked where a world of
            // that name is on the device.
            List<MapItem> page = SearchResultParser.parse(json, "map", json.getJsonArray("list"), fragment.worlds);
            if (fragment.pageIndex == 0) {
                // For example, a first page of 20 maps gives 20 rows, and the next page of 20
                // gives 40.
                fragment.results.clear();
            }
            fragment.results.addAll(page);
            fragment.adapter.setItems(fragment.results);
            fragment.isLoadingMore = false;
            fragment.isNoMore = !json.hasNext();
            // With no further page, the footer stays only when some map is listed, and it shows
            // its no-more state.
            if (fragment.isNoMore) {
                fragment.setFooterVisible(!fragment.results.isEmpty());
                fragment.showNoMoreFooter();
            }
            // Empty means the gathered list is empty, not just this page.
            fragment.mRlNoResult.setVisibility(fragment.results.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            fragment.handleLoadError();
        }
    }

    @Override
    public void onError(NetroidError error) {
        fragment.showContent();
        fragment.handleLoadError();
    }
}
