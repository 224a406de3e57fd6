/*
 * Drives the plugin home list: a category grid sits as the list header, and pages from
 * JSModelParser.requestHomePage are appended to jsList, which JSListAdapter shows. A page-0
 * response also reports categories to the listener, caches the data, clears jsList and refreshes
 * the grid. jsList and mngList are static, so their contents outlive any one fragment instance.
 * onResume points mngList at DownloadManager2.jsMngList before later pages are parsed.
 */
package com.sj4399.mcpetool.Activity.js;

import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.Adapter.JSListAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.JsonHelper;
import com.sj4399.mcpetool.data.remote.JSModelParser;
import com.sj4399.mcpetool.base.BaseHomeFragment;
import com.sj4399.mcpetool.download.DownloadManager2;
import com.sj4399.mcpetool.io.JsonCache;
import com.sj4399.mcpetool.model.CategoryModel;
import com.sj4399.mcpetool.model.JSMngModel;
import com.sj4399.mcpetool.model.JSModel;
import com.sj4399.mcpetool.uikit.MCCategoryGridView;
import com.sj4399.mcpetool.uikit.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JSHomeFragment extends BaseHomeFragment{
    private MCCategoryGridView categoryGrid;
    public  JSListAdapter adapter;
    /**
     * Static, so it is shared by every instance of this fragment. A page-0 response clears it
     * before new items are appended.
     */
    public static List<JSModel> jsList=new ArrayList<>();
    public static List<JSMngModel> mngList=new ArrayList<>();
    private List<CategoryModel> categories=new ArrayList<>();
    private SlidingTabLayout tabLayout;
    /**
     * Looks up the tab indicator in the activity's layout and installs the category grid as the
     * list header before the first request.
     */
    private void initViews(){
        tabLayout=(SlidingTabLayout)getActivity().findViewById(R.id.slider_tab_indicator);
        categoryGrid=new MCCategoryGridView(getActivity());
        adapter=new JSListAdapter(getActivity(),jsList);
        pullRefreshListView.setAdapter(adapter);
        pullRefreshListView.getRefreshableView().addHeaderView(categoryGrid);
        categoryGrid.setCategories(categories, JSHomeActivity.TAG);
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
                if(code== 10000){
                    JSONObject data=json.getJSONObject("data");
                    if(data.getBoolean("hasNext")){
                        hasMore=true;
                        setFooterVisible(true);
                    }
                    else{
                        hasMore=false;
                        showNoMoreFooter();
                    }
                    // Page 0 marks a fresh load that resets categories and items.
                    int currentPage=data.getInt("current_page");
                    if(currentPage==0){
                        JsonHelper helper=new JsonHelper(json);
                        // The category list is read from the whole response under the "category"
                        // key, not from data.
                        listener.onCategoriesLoaded(helper.getCategoryList("category"));
                        JsonCache.write(getActivity(), data.toString(), JSHomeActivity.TAG);
                        jsList.clear();
                        // The list is refilled in place because the grid was first given this same
                        // list in initViews.
                        categories.clear();
                        categories.addAll(JSModelParser.parseCategories(data));
                        categoryGrid.setCategories(categories,JSHomeActivity.TAG,tabLayout);
                    }
                    // mngList is DownloadManager2.jsMngList only after onResume has run. Before that
                    // it is the initial empty list.
                    jsList.addAll(JSModelParser.parseModels(getActivity(), data,
                            mngList,DownloadManager2.downloadingTasks));
                    adapter.setItems(jsList);
                    onShowContent();
                }
                else{
                    // A non-success code triggers retryLoad. The refresh indicator below still
                    // completes in that case.
                    retryLoad();
                }
                pullRefreshListView.onRefreshComplete();
            }catch (Exception e){
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_jsscript_list;
    }

    @Override
    protected void loadData(int page) {
        JSModelParser.requestHomePage(page,dataCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reassigns the reference, so later changes to DownloadManager2.jsMngList are seen without
        // copying.
        mngList=DownloadManager2.jsMngList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before loadData, because the callback uses the adapter, the grid and
        // tabLayout.
        initViews();
        loadData(currentPage);
    }
}
