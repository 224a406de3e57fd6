/*
 * Search tab for scripts. It sends "plugin" searches through SearchRequester and shows the results
 * in a JSListAdapter. Responses go to SearchJsResponseListener. onViewCreated builds the adapter,
 * and onLazyLoad attaches it to the refresh list and searches the stored keyword from page 0.
 */
package com.sj4399.mcpetool.Fragment;

import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.Adapter.JSListAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.api.search.SearchRequester;
import com.sj4399.mcpetool.base.BaseSearchFragment;
import com.sj4399.mcpetool.model.JSModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchResultJSFragment extends BaseSearchFragment {
    public static final String TAG3 = SearchResultJSFragment.class.getSimpleName();
    JSListAdapter adapter;
    List<JSModel> results;
    Listener<JSONObject> responseListener = new SearchJsResponseListener(this);

    private void prepareLoad() {
        mRefreshListView.setAdapter(adapter);
    }

    /**
     * results is non-null only after onViewCreated, so the adapter is cleared only once it exists.
     * A new keyword always starts again from page 0.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        if (results != null) {
            adapter.clearData();
        }
        if (this.keyword != null) {
            pageIndex = 0;
            isLoadingMore = false;
            onSearch(this.keyword, pageIndex);
        }
    }

    @Override
    protected void onSearch(String keyword, int page) {
        // The progress layout appears only for a first page with nothing listed yet; the null
        // check covers a search sent before the view exists.
        if (page == 0 && adapter != null && adapter.getCount() == 0) {
            showProgressLayout();
        }
        SearchRequester.search(responseListener, "plugin", keyword, page);
    }


    @Override
    protected void onLazyLoad() {
        // The adapter is attached before the request so its response has a list to fill.
        prepareLoad();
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
        return R.layout.fragment_search_js;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // results and the adapter are rebuilt each time the view is created.
        results = new ArrayList<>();
        adapter = new JSListAdapter(getActivity());
        if (null != progressLayout) {
            progressLayout.reset();
        }
        showContent();
    }


}
