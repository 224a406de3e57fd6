/*
 * Loads the maps of one category page by page from MapApi and shows them in the pull-to-refresh
 * list. onViewCreated calls prepareRequest with the category and then setupViews, which builds the
 * adapter and the item list and requests currentPage. loadData sends the page number together with
 * the base class's order, sign and time values. responseCallback merges each reply: page 0
 * replaces mapItems and later pages are appended. An error, an unsuccessful reply or a parse
 * exception all lead to retryLoad. The category is kept across recreation through the saved
 * instance state.
 */
package com.sj4399.mcpetool.Activity.map;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.Fragment.BaseCategoryListFragment;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.Util.JsonHelper;
import com.sj4399.mcpetool.api.map.MapApi;
import com.sj4399.mcpetool.download.DownloadManager2;
import com.sj4399.mcpetool.io.WorldListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MapCategoryFragment extends BaseCategoryListFragment {
    private com.sj4399.mcpetool.Adapter.MapListAdapter2 adapter;
    private List<WorldListItem> worldItems = new ArrayList<>();
    private List<MapItem> mapItems;
    private String category = "???";
    /**
     * Updates the footer from the hasNext flag on every successful reply, before the page's items
     * are merged.
     */
    private Listener<JSONObject> responseCallback = new Listener<JSONObject>() {
        @Override
        public void onError(NetroidError error) {
            super.onError(error);
            retryLoad();
        }

        @Override
        public void onSuccess(JSONObject response) {
            try {
                JsonHelper json = new JsonHelper(response);
                if (json.isSuccess()) {
                    if (json.hasNext()) {
                        hasMore = true;
                        setFooterVisible(true);
                    } else {
                        hasMore = false;
                        showNoMoreFooter();
                    }
                    // A reply for page 0 empties the list first, so a refresh replaces the content
                    // instead of adding the same maps twice.
                    if (json.getPage() == 0) {
                        mapItems.clear();
                    }
                    // The parsed items are built with worldItems, the local world list taken from
                    // DownloadManager2, passed in alongside the JSON array.
                    mapItems.addAll(json.parseList(json.getJsonArray("list"), worldItems));
                    adapter.setItems(mapItems);
                    pullRefreshListView.onRefreshComplete();
                    onShowContent();
                } else {
                    retryLoad();
                }
            } catch (Exception e) {
                // 异常
                retryLoad();
            }
        }
    };

    public static MapCategoryFragment newInstance(String category) {
        MapCategoryFragment fragment = new MapCategoryFragment();
        // Assigned directly on the new instance; onCreate then overwrites it from saved state if
        // the fragment is being recreated.
        fragment.category = category;
        return fragment;
    }

    private void setupViews() {
        adapter = new com.sj4399.mcpetool.Adapter.MapListAdapter2(getActivity());
        // This is the same list object as DownloadManager2.localWorlds, so any change made to that
        // shared list shows up here.
        worldItems = DownloadManager2.localWorlds;
        mapItems = new ArrayList<>();
        pullRefreshListView.setAdapter(adapter);
        loadData(currentPage);

    }

    @Override
    protected void loadData(int page) {
        MapApi.getMapList(page, responseCallback, selectedOrder, category, signParam, timeParam);
    }

    @Override
    protected void reloadData() {
        // Only empties the items; the next request is not sent from this method.
        mapItems.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("MapListView", "onCreate");
        // Restores the category under the same key that onSaveInstanceState writes.
        if (savedInstanceState != null && savedInstanceState.containsKey("MapCategoryFragment:Content")) {
            category = savedInstanceState.getString("MapCategoryFragment:Content");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("MapCategoryFragment:Content", category);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("MapListView", "onresume" + category);
        // Redraws the rows with the current data each time the fragment comes back to the front.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("MapListView", "onviewcreate" + category);
        // prepareRequest runs before setupViews because setupViews sends the first page request.
        prepareRequest(category);
        setupViews();
    }
}
