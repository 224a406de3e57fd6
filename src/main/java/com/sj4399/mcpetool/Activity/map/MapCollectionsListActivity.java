/*
 * Shows the paged list of map collections in a vertical RecyclerView and opens an item's detail
 * screen when it is clicked. onCreate sets the title, wires the adapter and the scroll and click
 * listeners, then loads page 0. Each request signs a map holding only a timestamp with ParamSigner
 * and sends the signature and time to MapApi.getMapCollectionList. The success callback parses the
 * JSON with Gson into the response field, which the scroll listener later reads to learn whether
 * another page exists. The loading flag blocks further page requests while one is in flight.
 */
package com.sj4399.mcpetool.Activity.map;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.google.gson.Gson;
import com.sj4399.mcpetool.Adapter.MapCollectionsListAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.IntentUtil;
import com.sj4399.mcpetool.Util.TimeUtil;
import com.sj4399.mcpetool.Util.ParamSigner;
import com.sj4399.mcpetool.Util.ToastUtil;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.api.map.MapApi;
import com.sj4399.mcpetool.model.ResponseListDataModel;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity.ResourceCollectionItemEntity;
import com.sj4399.mcpetool.uikit.MCTitleBar;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class MapCollectionsListActivity extends BaseActivity {

    @Bind(R.id.mc_titlebar)
    MCTitleBar mTitlebar;
    @Bind(R.id.recyclerview_map_collection_list)
    RecyclerView mRecyclerview;

    private MapCollectionsListAdapter adapter;
    /**
     * Holds the latest parsed reply, replaced on each success; the scroll listener reads its
     * hasNext value.
     */
    private ResponseListDataModel response;
    private int currentPage = 0;
    private boolean hasNextPage;
    /**
     * True from the start of a request until its callback finishes, whether it succeeds or fails.
     */
    private boolean loading = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map_collection_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlebar.setTitle("地图合集");
        setupViews();
        loadData(currentPage);
    }

    private void setupViews() {
        adapter = new MapCollectionsListAdapter(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(adapter);
        setupScrollListener();
        setupItemClick();
    }

    private void loadData(final int page) {
        loading = true;
        String time = TimeUtil.getTimestamp();
        // LinkedHashMap keeps insertion order, so the parameters reach the signer in a fixed
        // order.
        LinkedHashMap<String, String> resultParam = new LinkedHashMap<>();
        resultParam.put("time", time);
        String sign = ParamSigner.sign(resultParam);
        final Gson gson = new Gson();
        MapApi.getMapCollectionList(page, new Listener<JSONObject>() {
            @Override
            public void onError(NetroidError error) {
                ToastUtil.show(R.string.error_network);
                super.onError(error);
                // Rolls the page back after a failure. For example, if a scroll raised currentPage
                // to 3 and that request fails, it returns to 2, so the next scroll to the bottom
                // asks for page 3 again. Page 0 is left as it is.
                if (page > 0) {
                    currentPage = page - 1;
                }
                loading = false;
            }

            @Override
            public void onSuccess(JSONObject response) {
                MapCollectionsListActivity.this.response = gson.fromJson(response.toString(), ResponseListDataModel.class);
                // Only code 10000 changes the adapter data; any other code still redraws, shows
                // the content and clears loading.
                if (MapCollectionsListActivity.this.response.getCode() == 10000) {
                    // The server's current page decides the merge: page 0 replaces the list, and
                    // any other page, or a reply without data, goes to appendData.
                    if (MapCollectionsListActivity.this.response.getData() != null && MapCollectionsListActivity.this.response.getData().getCurrentPage() == 0) {
                        adapter.setData(MapCollectionsListActivity.this.response);
                    } else {
                        adapter.appendData(MapCollectionsListActivity.this.response);
                    }
                }
                adapter.notifyDataSetChanged();
                showContent();
                loading = false;
            }
        }, sign, time);
    }

    private void setupItemClick() {
        adapter.setOnItemClickListener(new MapCollectionsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes straight into the adapter data, and each entry is
                // cast to ResourceCollectionItemEntity.
                ResourceCollectionItemEntity model = (ResourceCollectionItemEntity) adapter.getData().get(position);
                IntentUtil.openDetail(MapCollectionsListActivity.this, model.getId());
            }
        });
    }

    private void setupScrollListener() {
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 上翻屏幕不判断是否要加载更多
                if (!loading && dy > 0) {
                    // The names are swapped relative to their values: lastVisibleItem holds the
                    // item count and firstVisibleItem holds the last visible position. With 20
                    // items, the check passes once position 19 is on screen.
                    int lastVisibleItem = adapter.getItemCount();
                    int firstVisibleItem = (((LinearLayoutManager) mRecyclerview
                            .getLayoutManager()).findLastVisibleItemPosition());
                    if (firstVisibleItem == lastVisibleItem - 1) {
                        // hasNextPage is refreshed from the most recent reply; when that reply has
                        // no data, the previous value is kept.
                        if (response.getData() != null)//避免空指针
                        {
                            hasNextPage = response.getData()
                                    .isHasNext();
                        }
                        if (hasNextPage == true) {
                            // The page number moves forward before the request is sent. onError
                            // moves it back so the failed page is requested again.
                            currentPage++;
                            loadData(currentPage);
                            // Cleared once the request is sent, so a further page needs a reply
                            // that again reports hasNext as true.
                            hasNextPage = false;
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
}
