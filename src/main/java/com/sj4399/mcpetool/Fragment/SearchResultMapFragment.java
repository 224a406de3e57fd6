/*
 * Search tab for maps. It sends "map" searches and shows them in a MapListAdapter2. onViewCreated
 * builds the adapter, loads the local world list through DensityUtil and shows the content.
 * onLazyLoad attaches the adapter and sends any stored keyword. Responses go to
 * SearchMapResponseListener.
 */
package com.sj4399.mcpetool.Fragment;

import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.Adapter.MapListAdapter2;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.api.search.SearchRequester;
import com.sj4399.mcpetool.base.BaseSearchFragment;
import com.sj4399.mcpetool.io.WorldListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchResultMapFragment extends BaseSearchFragment {
    public static final String TAG4 = SearchResultMapFragment.class.getSimpleName();
    MapListAdapter2 adapter;
    List<MapItem> results;
    public List<WorldListItem> worlds = new ArrayList<>();
    boolean hasLoaded = false;
    Listener<JSONObject> responseListener = new SearchMapResponseListener(this);

    public void prepareLoad() {
        worlds = new ArrayList<>();
        DensityUtil.loadWorlds(worlds);
    }

    /**
     * The paging state is always reset. The request is sent only once the adapter exists;
     * otherwise the keyword is stored and onLazyLoad sends it later.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        pageIndex = 0;
        isLoadingMore = false;
        if (keyword != null && adapter != null) {
            onSearch(this.keyword, pageIndex);
        }
    }

    @Override
    protected void onSearch(String keyword, int page) {
        // The adapter is not null-checked here; both callers reach this only after onViewCreated
        // has built it.
        if (page == 0 && adapter.getCount() == 0) {
            showProgressLayout();
        }
        SearchRequester.search(responseListener, "map", keyword, page);
    }

    @Override
    protected void onLazyLoad() {
        mRefreshListView.setAdapter(adapter);
        if (keyword != null) {
            // Uses the current pageIndex, which search resets to 0.
            onSearch(keyword, pageIndex);
        }
    }


    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_map;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        results = new ArrayList<>();
        adapter = new MapListAdapter2(getActivity());
        if (null != progressLayout) {
            progressLayout.reset();
        }
        // Fills the world list that the map results can be compared with.
        prepareLoad();
        showContent();
    }




}
