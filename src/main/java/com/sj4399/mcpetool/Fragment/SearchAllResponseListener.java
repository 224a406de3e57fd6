/*
 * Turns the "all" search response into one SearchAllModule for each entry of its "list" array and
 * shows them. The spinner stops and the content shows first, whatever the outcome. A response not
 * marked as success, any exception while parsing, and a network error all end in the fragment's
 * handleError. Each module's items are parsed by SearchResultParser according to its "type", and
 * the fragment's world list is passed for maps.
 */
package com.sj4399.mcpetool.Fragment;

import android.view.View;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.JsonHelper;
import com.sj4399.mcpetool.model.search.SearchAllModule;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The "all" search's answer: for each type that found something, its heading, first items and
 * whether it holds more.
 */
class SearchAllResponseListener extends Listener<JSONObject> {
    private final SearchResultAllFragment fragment;

    SearchAllResponseListener(SearchResultAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        fragment.mRefreshListView.onRefreshComplete();
        fragment.showContent();
        try {
            JsonHelper json = new JsonHelper(response);
            if (!json.isSuccess()) {
                fragment.handleError();
                return;
            }
            JSONArray modules = json.getJsonArray("list");
            // results is cleared only after success is confirmed, so an unsuccessful response
            // leaves the previous list in place.
            fragment.results.clear();
            for (int i = 0; i < modules.length(); i++) {
                JSONObject module = modules.getJSONObject(i);
                String type = module.getString("type");
                fragment.results.add(new SearchAllModule(type, module.getString("title"),
                        SearchResultParser.parse(json, type, module.getJSONArray("items"), fragment.worlds),
                        module.optBoolean("hasMore")));
            }
            fragment.adapter.clearResults();
            fragment.adapter.setResults(fragment.results);
            // With no modules at all, the no-result view appears with its text; otherwise that
            // view is hidden.
            boolean empty = fragment.results.isEmpty();
            fragment.mRlNoResult.setVisibility(empty ? View.VISIBLE : View.GONE);
            if (empty) {
                fragment.mTvNoResult.setText(R.string.search_no_result);
            }
        } catch (Exception e) {
            // Catching Exception routes runtime errors from parsing, such as a wrong cast, to
            // handleError as well.
            fragment.handleError();
        }
    }

    @Override
    public void onError(NetroidError error) {
        fragment.showContent();
        fragment.handleError();
    }
}
