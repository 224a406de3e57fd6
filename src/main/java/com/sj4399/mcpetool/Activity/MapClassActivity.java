/*
 * Paged list of the maps in one category, named by the "categoryid" and "categoryname" intent
 * extras. onCreate sets the title, creates mapAdapter, adds the menu icon, attaches the adapter
 * and requests the first page. Each page change asks MapApi for that page of the category, with
 * CategoryResponseListener handling the reply. downloadedMaps points at the shared
 * DownloadManager2.localWorlds list, set again on every resume. top_menu opens the same delete,
 * import and export popup as the map home screen.
 */
package com.sj4399.mcpetool.Activity;

import com.duowan.mobile.netroid.Listener;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.api.map.MapApi;
import com.sj4399.mcpetool.base.BaseListActivity;
import com.sj4399.mcpetool.io.WorldListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MapClassActivity extends BaseListActivity {
    public static final String TAG = MapClassActivity.class.getSimpleName();

    /**
     * Empty until onCreate reads it from the intent extras; every page request sends it.
     */
    private String categoryId = "";
    private LinearLayout actionsLayout;

    List<MapItem> mapItems;
    com.sj4399.mcpetool.Adapter.MapListAdapter2 mapAdapter;
    List<WorldListItem> downloadedMaps = new ArrayList<WorldListItem>();

    private Listener<JSONObject> responseListener = new CategoryResponseListener(this);

    /**
     * Points downloadedMaps at the shared local world list, creates an empty mapItems and attaches
     * mapAdapter to the list, so mapAdapter must already exist, as onCreate ensures.
     */
    private void initFooter() {
        downloadedMaps = com.sj4399.mcpetool.download.DownloadManager2.localWorlds;
        mapItems = new ArrayList<MapItem>();
        listView.setAdapter(mapAdapter);
    }

    private void addActionMenu() {

        ImageView iconMenu = new ImageView(this);
        iconMenu.setImageResource(R.drawable.top_manu);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageParams.setMargins(DensityUtil.dip2px(this, 20.0F), 0, DensityUtil.dip2px(this, 13.0F), 0);
        imageParams.width = DensityUtil.dip2px(this, 27.0F);
        imageParams.height = DensityUtil.dip2px(this, 27.0F);
        iconMenu.setLayoutParams(imageParams);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout actionBtn = new LinearLayout(this);
        actionBtn.setLayoutParams(buttonParams);
        actionBtn.setBackgroundResource(R.drawable.action_btn_selector);
        actionBtn.setOnClickListener(new ClassMenuClickListener(this));
        actionBtn.setGravity(Gravity.CENTER);
        actionBtn.addView(iconMenu);
        actionsLayout.addView(actionBtn);
    }

    /**
     * 页变化触发
     *
     * @param page
     */
    @Override
    protected void onPageChanged(int page) {
        // Sends the page number and category id; the reply goes to responseListener.
        MapApi.instance.requestCategoryMaps(page, responseListener, categoryId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        actionsLayout = (LinearLayout) findViewById(R.id.ll_titlebar_actions);

        // 取参数，得到地图信息
        Bundle extras = getIntent().getExtras();

        // The starting intent must carry extras, because getExtras returns null without them and
        // this line throws.
        categoryId = extras.getString("categoryid");
        String categoryname = extras.getString("categoryname");

        setBarTitle(categoryname);

        mapAdapter = new com.sj4399.mcpetool.Adapter.MapListAdapter2(this);
        // mTitleBar comes from the base class; here it shows the search button for maps.
        mTitleBar.setSearchBtn("map");

        addActionMenu();

        initFooter();
        showProgressLayout();

        // Requests the first page using the base class's pageCount.
        onPageChanged(pageCount);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the shared local world list and redraws the rows.
        downloadedMaps = com.sj4399.mcpetool.download.DownloadManager2.localWorlds;
        mapAdapter.notifyDataSetChanged();
    }

    /**
     * 分类弹窗事件
     * @param v
     */
    public void top_menu(View v) {
        // 载入布局文件
        View cgallery_menu = LayoutInflater.from(this).inflate(
                R.layout.top_menu, null);

        // 创建弹出菜单
        final PopupWindow popupWindow = new PopupWindow(cgallery_menu,
                DensityUtil.dip2px(this, 160.0F),
                DensityUtil.dip2px(this, 191.0F), true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new PopupTouchInterceptor(this));
        int xpos, ypos;
        int[] position = new int[2];
        v.getLocationOnScreen(position);
        xpos = popupWindow.getWidth();
        ypos = position[1];
        // Same placement as the map home screen: right edge 100 dp past the anchor's left, top
        // level with the anchor's top.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, position[0]-popupWindow.getWidth()+DensityUtil.dip2px(this,100.0F), ypos);

        Button delete = (Button) cgallery_menu.findViewById(R.id.map_delete);
        Button input = (Button) cgallery_menu.findViewById(R.id.map_import);
        Button outport = (Button) cgallery_menu.findViewById(R.id.map_outport);
        delete.setOnClickListener(new DeleteListener(this, popupWindow));
        input.setOnClickListener(new ImportListener(this, popupWindow));
        outport.setOnClickListener(new OutportListener(this, popupWindow));
    }

}
