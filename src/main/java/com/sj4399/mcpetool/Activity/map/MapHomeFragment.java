/*
 * Map home screen with top maps, a banner carousel, recommended maps and category shortcuts. After
 * the view is created, initViews wires the pull-to-refresh scroll view, both list adapters and the
 * more button, then requests the home payload through mMapCallback. On success the callback passes
 * categories to the listener and calls handleMapData, which rebuilds each section in turn. Before
 * listing, markMapStates gives each map a state from the local world list and the download
 * manager's tables. setWorldList must supply a non-null list before a response is handled.
 */
package com.sj4399.mcpetool.Activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.toolbox.FileDownloader;
import com.duowan.mobile.netroid.Listener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sj4399.mcpetool.Activity.AllMapListActivity;
import com.sj4399.mcpetool.Adapter.MapListAdapter2;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ActivityUtils;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.Util.IntentUtil;
import com.sj4399.mcpetool.Util.JsonHelper;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.Util.ToastUtil;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.api.map.MapApi;
import com.sj4399.mcpetool.base.BaseHomeFragment;
import com.sj4399.mcpetool.download.DownloadManager2;
import com.sj4399.mcpetool.io.WorldListItem;
import com.sj4399.mcpetool.model.CategoryModel;
import com.sj4399.mcpetool.model.video.VideoBannerModel;
import com.sj4399.mcpetool.uikit.MCCategoryGridView;
import com.sj4399.mcpetool.uikit.SlidingTabLayout;
import com.sj4399.mcpetool.uikit.slider.SliderGallery;
import com.sj4399.mcpetool.uikit.slider.SliderItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 地图首页
 */
public class MapHomeFragment extends BaseHomeFragment {

    @Bind(R.id.mccate_map_cate)
    MCCategoryGridView mMCCategoryGridview;
    @Bind(R.id.slider_map_banner)
    SliderGallery mBannerSlider;
    @Bind(R.id.map_oval_layout)
    LinearLayout mBannerOvalLayout;
    @Bind(R.id.mapmanagerscrollview)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.new_map)
    ListView newmaplistview;
    @Bind(R.id.top_map)
    ListView topmaplistview;

    private MapListAdapter2 mNewMapAdapter;
    private MapListAdapter2 mTopMapAdapter;
    @Bind(R.id.moremap_btn)
    ImageView moremap_btn;
    /**
     * mNewMaps and mTopMaps are reused: each load clears and refills them before handing them to
     * their adapters.
     */
    private List<MapItem> mNewMaps = new ArrayList<>();
    private List<MapItem> mTopMaps = new ArrayList<>();
    private List<VideoBannerModel> mBannerItems = new ArrayList<>();
    private List<CategoryModel> mCategories = new ArrayList<>();


    private SlidingTabLayout mTabLayout;
    private JsonHelper mMapData;
    /**
     * Local worlds that markMapStates checks; null until setWorldList runs.
     */
    public List<WorldListItem> mWorldList;

    @Override
    protected int getLayoutId() {
        return R.layout.maprechome;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews();
    }

    /**
     * States end as 0 when no local world matches, 2 when one matches, 1 when the id is in
     * downloadingIds and 3 when it has a downloadingTasks entry. Later checks overwrite earlier
     * ones, so an item with id 12 found locally and keyed "12" in downloadingTasks ends as 3. With
     * an empty world list the item keeps the state it already had.
     */
    private List<MapItem> markMapStates(List<MapItem> items) {
        for (MapItem i : items) {
            //根据本地地图和下载记录设置状态
            for (int n = 0; n < mWorldList.size(); n++) {
                // Worlds with an empty mapid are matched by folder name against the item name
                // instead. A match records the id through saveMapId, so an item named "Castle"
                // with id 7 saves "map7".
                if (mWorldList.get(n).mapid.equals("")) {
                    if (mWorldList.get(n).folder.getName().equals(i.name)) {
                        DensityUtil.saveMapId(i.name, "map" + i.id);
                        i.setStateid(2);
                        break;
                    } else {
                        i.setStateid(0);
                    }
                } else {
                    // A non-matching world resets the state to 0, so only a match with a break
                    // keeps 2.
                    if (mWorldList.get(n).mapid.equals(String.valueOf(i.getId()))) {
                        i.setStateid(2);
                        break;
                    } else {
                        i.setStateid(0);
                    }

                }
            }
            for (int a = 0; a < DownloadManager2.downloadingIds.size(); a++) {
                // Ids are compared as strings, so id 12 matches the entry "12".
                if (DownloadManager2.downloadingIds.get(a).equals("" + i.getId())) {
                    i.setStateid(1);
                    break;
                }
            }
            for (Map.Entry<String, FileDownloader.DownloadController> entry : DownloadManager2.downloadingTasks.entrySet()) {
                String key = entry.getKey();
                if (String.valueOf(i.getId()).equals(key)) {
                    i.setStateid(3);
                    break;
                }
            }
        }

        return items;
    }

    private void initViews() {
        // The tab layout is taken from the hosting activity's views, not from this fragment's
        // layout.
        mTabLayout = (SlidingTabLayout) getActivity().findViewById(R.id.slider_tab_indicator);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The reload runs only while the view is refreshing, and any exception from the
                // request is dropped.
                if (refreshView.isRefreshing()) {
                    try {
                        loadMapData();
                    } catch (Exception e) {
                    }
                }
            }
        });
        //最新地图
        mNewMapAdapter = new MapListAdapter2(getActivity());
        moremap_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.onMoreMapClick(getActivity());
                Intent intent = new Intent(getActivity(), AllMapListActivity.class);
                startActivity(intent);
            }
        });
        newmaplistview.setAdapter(mNewMapAdapter);
        //精选地图
        mTopMapAdapter = new MapListAdapter2(getActivity());
        topmaplistview.setAdapter(mTopMapAdapter);
        // The adapters must exist before this request, because the callback fills them.
        loadMapData();
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i("MapHOmeFragment", "resume");
        // Only the recommended list is redrawn here, so state changes made elsewhere show in that
        // list.
        mNewMapAdapter.notifyDataSetChanged();

    }

    private void loadMapData() {
        MapApi.requestMapHome(mMapCallback);
    }

    private void setupBanner() {
        // The slider is reset first, so an empty banner list leaves it cleared rather than showing
        // old items.
        mBannerSlider.reset();
        ArrayList<SliderItem> sliderItems = new ArrayList<>();
        for (VideoBannerModel b : mBannerItems) {
            sliderItems.add(new SliderItem(b.getIcon(), b.getTitle(), b.getLink()));
        }

        mBannerSlider.setIndicator(mBannerOvalLayout, R.drawable.icon_banner_dot_selected, R.drawable.icon_banner_dot_unselect, 5000);
        mBannerSlider.setOnSlideItemClickListener(new SliderGallery.OnSlideItemClickListener() {
            @Override
            public void onItemClick(SliderItem item) {
                ActivityUtils.onBannerClick(getActivity(), item.getTitle());
                IntentUtil.openBanner(getActivity(), item.getLink());

            }
        });
        // setData runs only when there are items, and any exception from it is ignored.
        if (sliderItems.size() != 0) {
            try {
                mBannerSlider.setData(sliderItems);
            } catch (Exception ex) {
            }
        }
    }

    private Listener<JSONObject> mMapCallback = new Listener<JSONObject>() {
        @Override
        public void onError(NetroidError error) {
            super.onError(error);
            // On a failed request the refresh spinner is stopped and a toast is shown; the
            // sections keep their old content.
            pullToRefreshScrollView.onRefreshComplete();
            ToastUtil.show("网络异常");
        }

        @Override
        public void onSuccess(JSONObject response) {
            try {
                mMapData = new JsonHelper(response);
                //处理分类
                listener.onCategoriesLoaded(mMapData.getCategoryList("category"));

                if (mMapData.isSuccess()) {
                    // handleMapData parses the same response again and ends the refresh itself;
                    // the scroll to the top follows it.
                    handleMapData(response);
                    ((ScrollView) pullToRefreshScrollView.getRefreshableView()).smoothScrollTo(0, 0);
                } else {
                    // A payload that is not a success only ends the refresh, leaving the lists
                    // unchanged.
                    pullToRefreshScrollView.onRefreshComplete();
                }

            } catch (Exception ex) {
                Logger.error("MapHomeFragment", ex.getMessage(), ex);
                pullToRefreshScrollView.onRefreshComplete();
            }
        }
    };

    public void setWorldList(List<WorldListItem> list) {
        mWorldList = list;
    }

    /**
     * Rebuilds every section in order. An exception partway leaves earlier sections updated and
     * later ones as they were; it is logged and the refresh ends.
     */
    public void handleMapData(JSONObject data) {
        try {
            mMapData = new JsonHelper(data);

            //精选
            mTopMaps.clear();
            // markMapStates runs before the adapter gets the list, so rows first draw with their
            // current states.
            mTopMaps.addAll(markMapStates(mMapData.getMapList("top")));
            mTopMapAdapter.setItems(mTopMaps);
            // The list is resized to its rows' total height, so this must follow setItems.
            DensityUtil.setListViewHeightBasedOnChildren(topmaplistview);
            //轮播
            mBannerItems.clear();
            mBannerItems.addAll(mMapData.getBannerList("carousel"));
            //推荐
            mNewMaps.clear();
            mNewMaps.addAll(markMapStates(mMapData.getMapList("recommend")));
            mNewMapAdapter.setItems(mNewMaps);
            DensityUtil.setListViewHeightBasedOnChildren(newmaplistview);
            //栏目
            mCategories = mMapData.getCategoryList("category");
            mMCCategoryGridview.setCategories(mCategories, MapHomeActivity.TAG, mTabLayout);
            // The refresh ends before the banner is built, so a failure in setupBanner leaves the
            // spinner already stopped.
            pullToRefreshScrollView.onRefreshComplete();
            //设置轮播图
            setupBanner();
            onShowContent();

        } catch (Exception ex) {
            Logger.error("MapHomeFragment", ex.getMessage(), ex);
            pullToRefreshScrollView.onRefreshComplete();
        }
    }

    //打开地图收藏
    @OnClick(R.id.img_map_btn_collection)
    void intentToMapCollection() {
        // The click is logged through ActivityUtils before the collections screen opens.
        ActivityUtils.onMapCollectionClick(getActivity());
        IntentUtil.startActivity(getActivity(), MapCollectionsListActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
