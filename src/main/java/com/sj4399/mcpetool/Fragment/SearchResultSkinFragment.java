/*
 * Search tab for skins. It sends "skin" searches and shows them in a SkinsListAdapter. Responses
 * go to SearchSkinResponseListener. onViewCreated builds the adapter. onLazyLoad attaches it
 * together with a SearchItemClickListener and searches the stored keyword from page 0. search can
 * also run earlier, and then it only stores the keyword and sends the request.
 */
package com.sj4399.mcpetool.Fragment;

import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.Adapter.SkinsListAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.api.search.SearchRequester;
import com.sj4399.mcpetool.base.BaseSearchFragment;
import com.sj4399.mcpetool.base.SearchItemClickListener;
import com.sj4399.mcpetool.model.SkinsItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchResultSkinFragment extends BaseSearchFragment {
    public static final String TAG5 = SearchResultSkinFragment.class.getSimpleName();
    SkinsListAdapter adapter;
    List<SkinsItem> results;
    Listener<JSONObject> responseListener = new SearchSkinResponseListener(this);

    /**
     * The click listener is set on the inner ListView returned by getRefreshableView rather than
     * on the pull-to-refresh wrapper.
     */
    private void bindAdapter() {
        mRefreshListView.setAdapter(adapter);
        mRefreshListView.getRefreshableView().setOnItemClickListener(new SearchItemClickListener(this));
    }

    /**
     * Redraws the current items; the adapter must already exist.
     */
    public void prepareLoad() {
        adapter.notifyDataSetChanged();
    }


    public void search(String keyword) {
        this.keyword = keyword;
        // results is set only in onViewCreated, so items are cleared only after the adapter has
        // been built.
        if (results != null) {
            adapter.clearItems();
        }

        if (keyword != null) {
            pageIndex = 0;
            isLoadingMore = false;
            onSearch(keyword, pageIndex);
        }
    }

    @Override
    protected void onSearch(String keyword, int page) {

        // The progress layout is shown only for page 0 when no skins are listed yet.
        if (page == 0 && adapter != null && adapter.getCount() == 0) {
            showProgressLayout();
        }
        SearchRequester.search(responseListener, "skin", keyword, page);
    }

    @Override
    protected void onLazyLoad() {
        // Attaching the adapter first gives the page-0 response a list to fill.
        bindAdapter();
        if (keyword != null) {
            pageIndex = 0;
            isLoadingMore = false;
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
        return R.layout.fragment_search_skin;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        results = new ArrayList<>();
        // The adapter is rebuilt each time the view is created, so earlier results are dropped.
        adapter = new SkinsListAdapter(getActivity());
        if (null != progressLayout) {
            progressLayout.reset();
        }
        showContent();
    }




}
