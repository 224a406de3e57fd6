/*
 * Home map screen: a ListView whose one header holds an auto-scrolling banner, a float-window
 * toggle and three entry tiles, above a list of local worlds. onViewCreated wires the header, then
 * the list and toggle, then requests the map home data through MapApi with mapListCallback, while
 * updateBanner rebuilds the banner from mapList. Each onResume restarts the banner and queues a
 * world refresh on a one-thread executor, which onDestroy shuts down. The instance is retained, so
 * fields such as mapList and the executor outlive activity recreation while the views are rebuilt.
 */
package com.sj4399.mcpetool.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.Activity.GameModeActivity;
import com.sj4399.mcpetool.Activity.WebViewActivity;
import com.sj4399.mcpetool.Activity.news.NewsDetailActivity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ActivityLauncher;
import com.sj4399.mcpetool.Util.AppConfig;
import com.sj4399.mcpetool.Util.BackgroundTaskRunner;
import com.sj4399.mcpetool.Util.CollectCountUtil;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.base.BaseListAdapter;
import com.sj4399.mcpetool.io.WorldListItem;
import com.sj4399.mcpetool.api.map.MapApi;
import com.sj4399.mcpetool.model.video.VideoBannerModel;
import com.sj4399.mcpetool.uikit.slider.SliderGallery;
import com.sj4399.mcpetool.uikit.slider.SliderItem;
import com.sj4399.mcpetool.libs.widget.slider.BaseSliderView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

//地图界面
public class MainGameFragment extends Fragment implements AdapterView.OnItemClickListener, BaseSliderView.OnSliderClickListener {
    private static final String TAG = MainGameFragment.class.getSimpleName();
    ArrayList<VideoBannerModel> mapList = new ArrayList<VideoBannerModel>();
    WorldListAdapter worldAdapter;
    private LinearLayout ovalLayout;
    private View rootView;
    private ListView listView;
    private View headerView;
    ToggleButton floatToggle;
    /**
     * The pool has one thread and lives as long as the retained fragment, ending only in
     * onDestroy.
     */
    private final ExecutorService taskExecutor = Executors.newFixedThreadPool(1);
    BackgroundTaskRunner taskRunner = new BackgroundTaskRunner(taskExecutor);
    private SliderGallery banner;
    private FrameLayout mapLayout, skinLayout, waitLayout;
    private View.OnClickListener entryClickListener = new EntryClickListener(this);
    private Listener<JSONObject> mapListCallback = new MapListListener(this);

    /**
     * Must run before initListView, which reads floatToggle. It also adds the header before the
     * adapter is set, which older ListView versions require.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_map_head, null);
        banner = (SliderGallery) headerView.findViewById(R.id.slider_maingame_banner);
        ovalLayout = (LinearLayout) headerView.findViewById(R.id.maigame_oval_layout);
        floatToggle = (ToggleButton) headerView.findViewById(R.id.float_open_tog_btn);
        mapLayout = (FrameLayout) headerView.findViewById(R.id.fl_maingame_map);
        skinLayout = (FrameLayout) headerView.findViewById(R.id.fl_maingame_skin);
        waitLayout = (FrameLayout) headerView.findViewById(R.id.fl_maingame_wait);
        mapLayout.setOnClickListener(entryClickListener);
        skinLayout.setOnClickListener(entryClickListener);
        waitLayout.setOnClickListener(entryClickListener);
        listView.addHeaderView(headerView);

    }

    private void initListView() {

        worldAdapter = new WorldListAdapter(getActivity(), null);
        listView.setAdapter(worldAdapter);
        listView.setOnItemClickListener(this);
        // the toggle is on only when enabled and the installed game is version 0.10.5
        if (AppConfig.floatEnabled) {
            if (DensityUtil.getVersionName(getActivity(), "com.mojang.minecraftpe").equals("0.10.5"))
                floatToggle.setChecked(true);
            else
                floatToggle.setChecked(false);
        } else {
            floatToggle.setChecked(false);
        }
        floatToggle.setOnClickListener(new FloatToggleListener(this));
    }

    /**
     * Stops auto-scroll before the items and indicator are replaced; onResume restarts it through
     * restartAutoScroll.
     */
    final void updateBanner() {
        banner.stopAutoScroll();
        ArrayList<SliderItem> slider = new ArrayList<SliderItem>();
        for (VideoBannerModel m : mapList) {
            // linkType 1 opens a news page, 2 a web page, anything else the link itself.
            int type = "1".equals(m.getLinkType()) ? 1 : "2".equals(m.getLinkType()) ? 2 : 0;
            // A null or unknown linkType such as "3" maps to 0, because equals is called on the
            // literals and returns false instead of throwing.
            slider.add(new SliderItem(m.getTitle(), m.getIcon(), type, m.getLink()));
        }
        banner.setIndicator(ovalLayout, R.drawable.icon_banner_dot_selected, R.drawable.icon_banner_dot_unselect, 5000);
        banner.setOnSlideItemClickListener(new BannerItemClickListener(this));
        banner.setData(slider);
    }

    /**
     * Called from every onResume, so each resume submits one more MainGameRefreshTask to the
     * single-thread executor.
     */
    private void refreshMaps() {
        taskRunner.execute(new MainGameRefreshTask(this));
    }

    /**
     * 读取服务器的地图信息
     */
    protected void loadMapPage(int pagefrom) {
        // The response is delivered to mapListCallback.
        MapApi.requestMapHome(mapListCallback);
    }

    @Override
    public void onSliderClick(Bundle b) {
        int i = b.getInt("type");
        String url = b.getString("extra");
        String title = b.getString("title");
        CollectCountUtil.recordClick(getActivity(), title);
        switch (i) {
            case 0:
                ActivityLauncher.openLink(getActivity(), url);
                break;
            case 1:
                Intent ii = new Intent(getActivity(), NewsDetailActivity.class);
                ii.putExtra("url", url);
                getActivity().startActivity(ii);
                break;
            case 2:
                Intent i2 = new Intent(getActivity(), WebViewActivity.class);
                i2.putExtra("url", url);
                getActivity().startActivity(i2);
                break;
        }
    }

    class WorldListAdapter extends BaseListAdapter<WorldListItem> {

        public WorldListAdapter(Context context, List<WorldListItem> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.list_item_main_worldlist;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, BaseListAdapter<WorldListItem>.ViewHolder holder) {
            WorldListItem item = dataList.get(position);
            TextView tv_mapname = (TextView) holder.findView(R.id.tv_main_map_name);
            // A world without level data shows an empty name, so a recycled row does not keep the
            // previous world's name.
            if (item.level != null)
                tv_mapname.setText(DensityUtil.formatText(item.level.getLevelName()));
            else tv_mapname.setText("");
            return convertView;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes: onCreate and onDestroy run once, while
        // onCreateView and onViewCreated run again for each new activity.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_map, container, false);
        listView = (ListView) rootView.findViewById(R.id.lv_choose_map);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bundle b = new Bundle();
        // Position 0 is the header view, so list positions are shifted by one; for example,
        // position 3 maps to adapter item 2.
        if (position < 1) return;
        b.putSerializable("worldFoder", ((WorldListItem) worldAdapter.getItem(position - 1)).levelDat);
        ActivityLauncher.launch(getActivity(), GameModeActivity.class, b);

    }

    @Override
    public void onResume() {
        super.onResume();
        // banner is already set because onViewCreated runs before onResume.
        banner.restartAutoScroll();
        Logger.debug(TAG, "--onResume-");
        refreshMaps();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with restartAutoScroll in onResume, so the banner does not scroll while the
        // screen is hidden.
        banner.stopAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only when the retained fragment is finally destroyed, so the executor survives
        // rotation; tasks already submitted still finish after shutdown.
        taskExecutor.shutdown();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHeaderView();
        initListView();
        loadMapPage(0);
    }

}
