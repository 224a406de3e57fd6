/*
 * Handles one page of the script search. After the spinner stops and the content shows, a
 * successful response's "list" is parsed as "plugin" items with no world list. Those items are
 * added to the fragment's results and pushed to the adapter. The paging flags are reset here:
 * loading more ends, and no-more follows the response's next flag. Any failure goes to
 * handleLoadError.
 */
package com.sj4399.mcpetool.Fragment;

import android.view.View;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.Util.JsonHelper;
import com.sj4399.mcpetool.model.JSModel;

import org.json.JSONObject;

import java.util.List;

/**
 * A page of the script search's results: the first page replaces the list, later ones add to it.
 */
class SearchJsResponseListener extends Listener<JSONObject> {
    private final SearchResultJSFragment fragment;

    SearchJsResponseListener(SearchResultJSFragment fragment) {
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
            List<JSModel> page = SearchResultParser.parse(json, "plugin", json.getJsonArray("list"), null);
            // For example, pageIndex 0 with 20 items gives 20 rows; a later page of 20 more then
            // gives 40.
            if (fragment.pageIndex == 0) {
                fragment.results.clear();
            }
            fragment.results.addAll(page);
            fragment.adapter.setItems(fragment.results);
            fragment.isLoadingMore = false;
            // When no further page exists, the footer stays only if some result is shown, and it
            // switches to its no-more state.
            fragment.isNoMore = !json.hasNext();
            if (fragment.isNoMore) {
                fragment.setFooterVisible(!fragment.results.isEmpty());
                fragment.showNoMoreFooter();
            }
            // The no-result view depends on the whole gathered list, not on the last page alone.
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
