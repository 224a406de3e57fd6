/*
 * Pages through one user's uploads in a pull-to-refresh list. onViewCreated sets up the adapter,
 * reads the user id from the arguments and loads the current page. loadData signs a request with a
 * timestamp and, on a successful reply, updates the inherited hasMore flag and footer, then
 * replaces the list for page 0 or appends for later pages. Network and parse failures both end in
 * retryLoad.
 */
package com.sj4399.mcpetool.Activity.userhome;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sj4399.mcpetool.Adapter.MapListAdapter2;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.JsonHelper;
import com.sj4399.mcpetool.Util.ParamSigner;
import com.sj4399.mcpetool.Util.TimeUtil;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.api.ResourceApi;
import com.sj4399.mcpetool.base.BaseListFragment;
import com.sj4399.mcpetool.io.WorldListItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部上传分类
 */
public class AllUploadCatgoryFragment extends BaseListFragment{


    /**
     * Created in setupAdapter; loadData's callback writes to it, so setupAdapter has to run before
     * any load.
     */
    private MapListAdapter2 adapter;

    @Bind(R.id.prl_list)PullToRefreshListView mRefreshListView;

    public List<WorldListItem> items = new ArrayList<>();

    private String userId;

    /**
     * 初始化适配器
     */
    private void setupAdapter() {
        adapter = new MapListAdapter2(getActivity());
        mRefreshListView.setAdapter(adapter);
        adapter.setUserHomeMode(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_upload;
    }

    @Override
    protected void loadData(int page) {
        final String time = TimeUtil.getTimestamp();
        // A LinkedHashMap keeps insertion order, so the signer sees userId, type and time in that
        // order; the same time string is sent with the request, so the request matches its
        // signature.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("userId", userId);
        map.put("type", "1");
        map.put("time", time);
        String sign = ParamSigner.sign(map);
        ResourceApi.getUserUploads(userId,"1",time,sign,page, new Listener<JSONObject>() {
            @Override
            public void onError(NetroidError nError) {
                super.onError(nError);
                // On a network error only retryLoad runs, and hasMore keeps its previous value.
                retryLoad();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Saved before any change so that the catch block can restore it if parsing fails
                // after hasMore was already updated.
                final boolean hadMore = hasMore;
                try {
                    JsonHelper json = new JsonHelper(jsonObject);
                    // A reply that is not a success leaves the list, the footer and the refresh
                    // state as they were.
                    if (json.isSuccess()) {
                        if (json.hasNext()) {
                            hasMore = true;
                            setFooterVisible(true);
                        } else {
                            hasMore = false;
                            showNoMoreFooter();
                        }
                        JSONArray mapsArr = json.getJsonArray("list");
                        List<MapItem> allmaps = json.parseList(mapsArr, items);
                        // Page 0 replaces the adapter's items, and any other page appends.
                        // Example: page 0 with 20 maps shows 20, then page 1 with 20 more shows
                        // 40.
                        if (page==0){
                            adapter.setItems(allmaps);
                        }else{
                            adapter.addData(allmaps);
                        }
                        pullRefreshListView.onRefreshComplete();
                        onShowContent();
                    }
                }catch (JSONException e){
                    // A malformed response is logged, hasMore is restored and the retry state is shown.
                    e.printStackTrace();
                    hasMore = hadMore;
                    retryLoad();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAdapter();
        // userId must be read before loadData, because the request is built from it; setupAdapter
        // has already run, so the callback has an adapter to fill.
        userId = getArguments().getString("userId");
        loadData(currentPage);
    }
}
