/*
 * Map home screen: a pull-to-refresh scroll view holding a banner slider, top and recommended map
 * lists, and a category grid. setupAdapters starts two loads: a RefreshTask on a two-thread pool,
 * and a MapApi home request whose response goes to DataResponseListener. onDataLoaded then fills
 * the lists from mapDataParser, tags each map with a download state in updateStates, and shows the
 * banner and content. Download state comes from the static collections in DownloadManager2.
 * onCreate must find the views, create newMapAdapter and set downloadedMaps before calling
 * setupAdapters.
 */
package com.sj4399.mcpetool.Activity;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.BackgroundTaskRunner;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.api.map.MapApi;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.download.DownloadManager2;
import com.sj4399.mcpetool.io.WorldListItem;
import com.sj4399.mcpetool.model.video.VideoBannerModel;
import com.sj4399.mcpetool.model.CategoryModel;
import com.sj4399.mcpetool.uikit.MCCategoryGridView;
import com.sj4399.mcpetool.uikit.MCTitleBar;
import com.sj4399.mcpetool.uikit.slider.SliderGallery;
import com.sj4399.mcpetool.uikit.slider.SliderItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class MapActivity extends BaseActivity {
    public static final String TAG = MapActivity.class.getSimpleName();


    private ListView newMapList;
    private ListView topMapList;
    public Button moreMapButton;
    private SliderGallery bannerGallery;
    private LinearLayout ovalLayout;
    /**
     * Built over mapItemViews in setupAdapters but not attached to any list in this class;
     * onDestroy clears its list and notifies it.
     */
    com.sj4399.mcpetool.Adapter.Map_Rec_Adapter mapAdapter;
    private com.sj4399.mcpetool.Adapter.MapListAdapter2 topMapAdapter;
    private com.sj4399.mcpetool.Adapter.MapListAdapter2 newMapAdapter;
    private MCCategoryGridView categoryGrid;

    /**
     * Each of these lists keeps its identity: onDataLoaded and onDestroy clear and refill them
     * rather than replacing them.
     */
    public List<MapItem> recommendMaps = new ArrayList<>();
    public List<MapItem> topMaps = new ArrayList<>();
    public List<MapItem> mapItemViews = new ArrayList<>();
    /**
     * Static and shared. It is pointed at DownloadManager2.localWorlds in onCreate and
     * onResume, and updateStates reads it.
     */
    public static List<WorldListItem> downloadedMaps;
    private LinearLayout actionsLayout;


    private List<CategoryModel> categories = new ArrayList<>();
    public List<VideoBannerModel> carouselItems = new ArrayList<>();
    PullToRefreshScrollView refreshView;
    com.sj4399.mcpetool.Util.JsonHelper mapDataParser;
    /**
     * Two worker threads carry background tasks submitted through executor; onDestroy shuts the
     * pool down.
     */
    private final ExecutorService taskPool = Executors.newFixedThreadPool(2);
    BackgroundTaskRunner executor = new BackgroundTaskRunner(taskPool);

    /**
     * Handed to MapApi by fetchMapList. onDataLoaded also calls its onError when parsing fails.
     */
    private Listener<JSONObject> responseListener = new DataResponseListener(this);

    /**
     * 获取各资源的状态并设置
     *
     * @param list 地图列表
     * @return
     */
    private List<MapItem> updateStates(List<MapItem> list) {
        // Sets the state from the download collections, and later passes overwrite earlier ones. A
        // local match gives 2 or no match 0, a listed downloading id then gives 1, and a
        // downloadingTasks key gives 3. For example, a map found locally whose id is also a task
        // key ends with 3.
        for (MapItem item : list) {// 判断是否已经下载
            for (int i = 0; i < downloadedMaps.size(); i++) {
                // Local worlds with an empty mapid are matched by folder name against the map's
                // name, and the rest by mapid. Each mismatch sets 0, and a match sets 2 and stops.
                // If downloadedMaps is empty, the state from before stays.
                if (downloadedMaps.get(i).mapid.equals("")) {
                    if (downloadedMaps.get(i).folder.getName().equals(
                            item.name)) {
                        item.setStateid(2);
                        break;
                    } else {
                        item.setStateid(0);
                    }
                } else {
                    // The numeric id is compared as a decimal string, so id 57 matches a mapid of
                    // "57".
                    if (downloadedMaps.get(i).mapid.equals(String.valueOf(item.getId()))) {
                        item.setStateid(2);
                        break;
                    } else {
                        item.setStateid(0);
                    }
                }
            }

            // Also compares the id as a string, here against each entry of downloadingIds.
            for (int i = 0; i < DownloadManager2.downloadingIds.size(); i++) {
                if (DownloadManager2.downloadingIds.get(i).equals(
                        item.getId() + "")) {
                    item.setStateid(1);
                    break;
                }
            }

            for (Map.Entry<String, com.duowan.mobile.netroid.toolbox.FileDownloader.DownloadController> entry : DownloadManager2.downloadingTasks
                    .entrySet()) {
                String key = entry.getKey();
                if (String.valueOf(item.getId()).equals(key)) {
                    item.setStateid(3);
                    break;
                }
            }

        }
        // Returns the same list it was given, changed in place.
        return list;
    }




    //添加菜单
    private void addActionMenu() {
        // Turns on the title bar's search button for maps, then appends a tappable menu icon to
        // actionsLayout, so actionsLayout must be found first, as onCreate does.
        MCTitleBar mcTitleBar = (MCTitleBar) findViewById(R.id.mc_titlebar);
        mcTitleBar.setSearchBtn("map");

        ImageView iconMenu = new ImageView(this);
        iconMenu.setImageResource(R.drawable.top_manu);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The icon is a 27 dp square with 20 dp of margin before it and 13 dp after it, converted
        // to pixels for this screen.
        imageParams.setMargins(DensityUtil.dip2px(this, 20.0F), 0, DensityUtil.dip2px(this, 13.0F), 0);
        imageParams.width = DensityUtil.dip2px(this, 27.0F);
        imageParams.height = DensityUtil.dip2px(this, 27.0F);
        iconMenu.setLayoutParams(imageParams);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout actionBtn = new LinearLayout(this);
        actionBtn.setLayoutParams(buttonParams);
        actionBtn.setBackgroundResource(R.drawable.action_btn_selector);
        actionBtn.setOnClickListener(new MenuClickListener(this));
        actionBtn.setGravity(Gravity.CENTER);
        actionBtn.addView(iconMenu);
        actionsLayout.addView(actionBtn);
    }

    private void setupAdapters() {

        // newMapAdapter comes from onCreate, while topMapAdapter is created just below.
        newMapList.setAdapter(newMapAdapter);

        topMapAdapter = new com.sj4399.mcpetool.Adapter.MapListAdapter2(this);
        topMapList.setAdapter(topMapAdapter);

        mapAdapter = new com.sj4399.mcpetool.Adapter.Map_Rec_Adapter(this, mapItemViews);
        // The progress layout shows until onDataLoaded reaches showContent.
        showProgressLayout();

        requestData();
        fetchMapList();
    }

    private void requestData() {
        // RefreshTask runs on the pool rather than the UI thread.
        executor.execute(new RefreshTask(this));
    }

    final void fetchMapList() {
        MapApi.instance.requestMapHome(responseListener);
    }

    private void showBanner() {
        // Auto-scroll stops before the slides are rebuilt; onResume starts it again.
        bannerGallery.stopAutoScroll();

        ArrayList<SliderItem> items = new ArrayList<>();

        for (VideoBannerModel carouselItem : carouselItems) {
            SliderItem item = new SliderItem(carouselItem.getIcon(), carouselItem.getTitle(), carouselItem.getLink());
            items.add(item);
        }

        // The dot indicator and a 5000 ms interval are set on every call.
        bannerGallery.setIndicator(ovalLayout, R.drawable.icon_banner_dot_selected, R.drawable.icon_banner_dot_unselect, 5000);
        bannerGallery.setOnSlideItemClickListener(new BannerClickListener(this));
        // An empty carousel leaves the slides already shown in place.
        if (items.size() != 0)
            bannerGallery.setData(items);
    }
    //刷新downloadmaps
    public void refreshDownloads() {
        downloadedMaps = DownloadManager2.localWorlds;
    }

    /**
     * 地图列表数据加载回调
     *
     * @param response 服务器返回消息
     */
    public void onDataLoaded(JSONObject response) {
        // Reads from mapDataParser, not from response. Any exception is logged and skips the
        // remaining steps; the listener's error path then ends the pull and offers a retry.
        try {

            // 置顶地图
            topMaps.clear();
            // States are tagged before the adapter receives the list, so rows see the current
            // download state.
            topMaps.addAll(updateStates(mapDataParser.getMapList("top")));
            topMapAdapter.setItems(topMaps);
            // Runs after setItems, once the list has its new rows.
            DensityUtil.setListViewHeightBasedOnChildren(topMapList);

            // 轮换图
            this.carouselItems.clear();
            this.carouselItems.addAll(mapDataParser.getBannerList("carousel"));

            // 推荐地图
            recommendMaps.clear();
            recommendMaps.addAll(updateStates(mapDataParser.getMapList("recommend")));
            newMapAdapter.setItems(recommendMaps);
            DensityUtil.setListViewHeightBasedOnChildren(newMapList);

            // 分类
            categories = mapDataParser.getCategoryList("category");
            categoryGrid.setCategories(categories, TAG);

            // Reached only when every earlier step succeeded; the pull gesture ends here and the
            // content replaces the progress layout.
            refreshView.onRefreshComplete();
            showBanner();
            showContent();
        } catch (Exception e) {
            Log.e(TAG, "onDataLoaded failed", e);
            responseListener.onError(new NetroidError(e));
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.maprechome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBarTitle(getString(R.string.map));

        // The title bar's action container, which addActionMenu fills at the end of onCreate.
        actionsLayout = (LinearLayout) findViewById(R.id.ll_titlebar_actions);

        categoryGrid = (MCCategoryGridView) findViewById(R.id.mccate_map_cate);
        bannerGallery = (SliderGallery) findViewById(R.id.slider_map_banner);
        ovalLayout = (LinearLayout) findViewById(R.id.map_oval_layout);

        refreshView = (PullToRefreshScrollView) findViewById(R.id.mapmanagerscrollview);
        // Only pulling down from the top triggers a refresh.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        refreshView.setOnRefreshListener(new PullRefreshListener(this));
        newMapList = (ListView) findViewById(R.id.new_map);
        topMapList = (ListView) findViewById(R.id.top_map);
        moreMapButton = (Button) findViewById(R.id.moremap_btn);

        newMapAdapter = new com.sj4399.mcpetool.Adapter.MapListAdapter2(this);

        moreMapButton.setOnClickListener(new MoreMapClickListener(this));


        // Must come before setupAdapters, because data loaded there goes through updateStates,
        // which iterates downloadedMaps.
        refreshDownloads();//给下载列表刷


        // Needs newMapList, topMapList and newMapAdapter from the lines above.
        setupAdapters();

        addActionMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("mapfragmentactivity", "ondestory");
        // shutdown accepts no new tasks; tasks already running may still finish.
        taskPool.shutdown();
        carouselItems.clear();
        recommendMaps.clear();
        newMapAdapter.notifyDataSetChanged();
        topMaps.clear();
        topMapAdapter.notifyDataSetChanged();
        mapItemViews.clear();
        mapAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerGallery.startAutoScroll();
        // Re-reads the shared list and redraws both lists; updateStates is not rerun here, so item
        // states stay as last computed.
        downloadedMaps = DownloadManager2.localWorlds;
        newMapAdapter.notifyDataSetChanged();
        topMapAdapter.notifyDataSetChanged();
        Log.i("downloadlist",DownloadManager2.localWorlds.size()+"   "+DownloadManager2.downloadingIds.size());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the slider while the screen is not visible.
        bannerGallery.stopAutoScroll();
    }

    public void top_menu(View v) {

        // 载入布局文件
        View cgallery_menu = LayoutInflater.from(this).inflate(
                R.layout.top_menu, null);

        // 创建弹出菜单
        final PopupWindow popupWindow = new PopupWindow(cgallery_menu,
                DensityUtil.dip2px(this, 160.0F),
                DensityUtil.dip2px(this, 191.0F), true);
        popupWindow.setTouchable(true);
        // A background drawable is set, which PopupWindow needs on older Android versions to close
        // on an outside touch.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new PopupTouchInterceptor(this));
        int xpos, ypos;
        int[] position = new int[2];
        v.getLocationOnScreen(position);
        xpos = popupWindow.getWidth();
        ypos = position[1];
        // Places the popup's left edge at the anchor's left minus the popup width plus 100 dp,
        // level with the anchor's top. At 3x density with the anchor at x = 600 px, this gives 600
        // − 480 + 300 = 420 px.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, position[0]-popupWindow.getWidth()+DensityUtil.dip2px(this,100.0F), ypos);


        Button delete = (Button) cgallery_menu.findViewById(R.id.map_delete);
        Button input = (Button) cgallery_menu.findViewById(R.id.map_import);
        Button outport = (Button) cgallery_menu.findViewById(R.id.map_outport);
        // Each of the three menu buttons receives the popup window along with the activity.
        delete.setOnClickListener(new DeleteListener(this, popupWindow));
        input.setOnClickListener(new ImportListener(this, popupWindow));
        outport.setOnClickListener(new OutportListener(this, popupWindow));
    }
}
