/*
 * Lists plugin items for one category in a pull-to-refresh list, fetching pages through
 * JSModelParser.requestCategoryPage with the base class's order, time and sign values. Each
 * successful response records whether more pages exist, appends the parsed items to jsItems and
 * hands them to the adapter. A response for page 0 also writes the data to JsonCache and restarts
 * the list. Error callbacks, codes other than 10000 and exceptions while reading the response all
 * lead to retryLoad. The category survives recreation through the saved instance state.
 */
package com.sj4399.mcpetool.Activity.js;

import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.Adapter.JSListAdapter;
import com.sj4399.mcpetool.Fragment.BaseCategoryListFragment;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.remote.JSModelParser;
import com.sj4399.mcpetool.download.DownloadManager2;
import com.sj4399.mcpetool.io.JsonCache;
import com.sj4399.mcpetool.model.JSModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JSCategoryFragment extends BaseCategoryListFragment {
    /**
     * Set by newInstance or restored in onCreate. It is stored in a field, not in fragment
     * arguments, so only onSaveInstanceState carries it across recreation.
     */
    private String category="???";

    public static JSCategoryFragment newInstance(String category) {
        JSCategoryFragment fragment = new JSCategoryFragment();
        fragment.category = category;
        return fragment;
    }
    /**
     * Both paths are handed to setSortKeys in onCreate, listUrl first.
     */
    protected String hotUrl = "plugin/hot";
    protected String listUrl = "category/list";
    private List<JSModel> jsItems = new ArrayList<>();
    private JSListAdapter adapter;
    private void initAdapter(){
        adapter=new JSListAdapter(getActivity());
        pullRefreshListView.setAdapter(adapter);
    }
    private Listener<JSONObject> dataCallback =new Listener<JSONObject>(){
        @Override
        public void onError(NetroidError error) {
            super.onError(error);
            retryLoad();
        }

        @Override
        public void onSuccess(JSONObject json) {
            try{
                int code=json.getInt("code");
                // Only code 10000 is handled as success. Any other code goes to retryLoad.
                if(code==10000){
                    JSONObject data=json.getJSONObject("data");
                    if(data.getBoolean("hasNext")){
                        hasMore=true;
                        setFooterVisible(true);
                    }
                    else{
                        hasMore=false;
                        showNoMoreFooter();
                    }
                    // The page number is read from "current_page" if present, else from
                    // "currentPage". If neither key exists, getInt throws and the catch calls
                    // retryLoad.
                    int currentPage=0;
                    if(data.has("current_page"))
                        currentPage=data.getInt("current_page");
                    else
                        currentPage=data.getInt("currentPage");
                    // Page 0 is a fresh load, so the data is cached and the old items are cleared
                    // before appending.
                    if(currentPage==0){
                        JsonCache.write(getActivity(), data.toString(), JSHomeActivity.TAG);
                        jsItems.clear();
                    }
                    // DownloadManager2's plugin list and in-progress task list are passed to the
                    // parser together with the page data.
                    jsItems.addAll(JSModelParser.parseModels(getActivity(),data,DownloadManager2.jsMngList,DownloadManager2.downloadingTasks));
                    adapter.setItems(jsItems);
                    onShowContent();
                }
                else{
                    retryLoad();
                }
                // Skipped when parsing throws; the catch's retryLoad completes the refresh indicator
                // in that case.
                pullRefreshListView.onRefreshComplete();
            }catch (Exception e){
                retryLoad();
            }
        }
    };

    @Override
    protected void reloadData() {
        jsItems.clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_category;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSortKeys(listUrl, hotUrl);
        // The key must match the one written in onSaveInstanceState. If it is absent, the category
        // set by newInstance is kept.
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
    protected void loadData(int page) {
        JSModelParser.requestCategoryPage(selectedOrder, timeParam, signParam, page, category, dataCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows so they show the items' current state when the fragment comes back.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // prepareRequest and initAdapter must run before loadData, because the callback writes
        // into the adapter.
        super.onViewCreated(view, savedInstanceState);
        prepareRequest(category);
        initAdapter();
        loadData(currentPage);
    }
}
