/*
 * Lists maps fetched page by page. onCreate builds the list and its adapter, adds a menu button to
 * the title bar, shows progress and requests a page through MapApi, and each page's JSON goes to
 * mapListListener. updateDateHeaders walks mapItems and marks where the date part of time changes,
 * keeping lastDate as state across calls. The menu button opens a popup holding the map_delete,
 * map_import and map_outport buttons. onResume takes the local world list from DownloadManager2
 * and redraws the adapter.
 */
package com.sj4399.mcpetool.Activity;

import com.duowan.mobile.netroid.Listener;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sj4399.mcpetool.Adapter.MapListAdapter2;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.base.BaseListActivity;
import com.sj4399.mcpetool.download.DownloadManager2;
import com.sj4399.mcpetool.io.WorldListItem;
import com.sj4399.mcpetool.api.map.MapApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AllMapListActivity extends BaseListActivity
{
    static final String TAG = AllMapListActivity.class.getSimpleName();
    private LinearLayout actionsLayout;
    MapListAdapter2 mapAdapter;
    List<MapItem> mapItems = new ArrayList();
    /**
     * Date prefix of the last item that started a new date group; it is not reset between calls to
     * updateDateHeaders.
     */
    private String lastDate = "";
    /**
     * Replaced in onResume by the shared DownloadManager2.localWorlds list.
     */
    List<com.sj4399.mcpetool.io.WorldListItem> worldItems = new ArrayList();
    /**
     * Receives the JSON response for every page requested in onPageChanged.
     */
    private Listener<JSONObject> mapListListener = new AllMapListListener(this);

    private void initViews()
    {
        // mTitleBar comes from BaseListActivity, so super.onCreate must already have run before
        // initViews.
        this.mTitleBar.setSearchBtn("map");
        this.actionsLayout = ((LinearLayout)findViewById(R.id.ll_titlebar_actions));

        this.mapAdapter = new MapListAdapter2(this);
        this.listView.setAdapter(this.mapAdapter);

        addTopMenuAction();
    }

    /**
     * Wraps a 27dp icon in a full-height clickable layout that uses the selector background, and
     * appends it to the title bar's actions row.
     */
    private void addTopMenuAction() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.top_manu);

        // WRAP_CONTENT and MATCH_PARENT are both overridden below to a fixed 27dp square.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(DensityUtil.dip2px(this, 20.0F), 0, DensityUtil.dip2px(this, 13.0F), 0);
        layoutParams.width = DensityUtil.dip2px(this, 27.0F);
        layoutParams.height = DensityUtil.dip2px(this, 27.0F);
        imageView.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout llAction = new LinearLayout(this);
        llAction.setLayoutParams(llParams);
        llAction.setBackgroundResource(R.drawable.action_btn_selector);
        llAction.setOnClickListener(new TopMenuClickListener(this));
        // Centres the icon inside the touch area.
        llAction.setGravity(Gravity.CENTER);
        llAction.addView(imageView);
        this.actionsLayout.addView(llAction);
    }

    /**
     * Sets showdate on each item whose first ten characters of time differ from lastDate, and sets
     * showdivider on the item before it. If those prefixes read D1, D1, D2 and lastDate is empty,
     * item 0 gets showdate, item 1 gets no header and item 0 gets a divider, then item 2 gets
     * showdate and item 1 loses its divider. Each non-empty time needs at least ten characters, or
     * substring throws.
     */
    final void updateDateHeaders() {
        for (int i = 0; i < this.mapItems.size(); i++) {
            // Items with an empty time keep their flags and leave lastDate unchanged.
            if (this.mapItems.get(i).time.equals(""))
                continue;
            if (!this.mapItems.get(i).time.substring(0, 10).equals(this.lastDate)) {
                this.lastDate = this.mapItems.get(i).time.substring(0, 10);
                this.mapItems.get(i).showdate = true;
                if (i > 0)
                   this.mapItems.get(i - 1).showdivider = false; 
            }
            else {
            	this.mapItems.get(i).showdate = false;
                if (i > 0)
                	this.mapItems.get(i - 1).showdivider = true;
            }
        }
                // lastDate survives earlier calls, so item 0 could be left without a header when
                // its date matches the last one seen. This forces the header on unless the list is
                // empty or item 0 has no time.
                if ((this.mapItems.size() == 0) || (this.mapItems.get(0).time.equals("")))
            return;
        this.mapItems.get(0).showdate = true;
    }

    @Override
    protected void onPageChanged(int pageIndex) {
        MapApi.requestAllMaps(pageIndex, this.mapListListener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTitle("全部地图");
        initViews();
        showProgressLayout();
        // Loads the page given by the inherited pageCount, with the progress layout shown until a
        // result comes.
        onPageChanged(this.pageCount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so worlds added or removed elsewhere are picked up
        // before the redraw.
        this.worldItems = DownloadManager2.localWorlds;
        this.mapAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a focusable 160 by 191 dp popup from the top_menu layout, places it next to the
     * anchor, and hands the popup to each button's listener.
     */
    public void top_menu(View anchor)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.top_menu, null);
        PopupWindow popupWindow = new PopupWindow(view, DensityUtil.dip2px(this, 160.0F), DensityUtil.dip2px(this, 191.0F), true);
        popupWindow.setTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new PopupTouchInterceptor(this));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        popupWindow.getWidth();
        // No gravity makes x and y absolute screen coordinates. The right edge lands 100dp right of
        // the anchor's left edge, so a 160dp popup starts 60dp to the left of the anchor.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - popupWindow.getWidth() + DensityUtil.dip2px(this, 100.0F), location[1]);
        Button btnDel = (Button)view.findViewById(R.id.map_delete);
        Button  btnImport = (Button)view.findViewById(R.id.map_import);
        Button btnOut = (Button)view.findViewById(R.id.map_outport);
        // Each listener gets both the activity and this popup window.
        btnDel.setOnClickListener(new DeleteListener(this, popupWindow));
        btnImport.setOnClickListener(new ImportListener(this, popupWindow));
        btnOut.setOnClickListener(new OutportListener(this, popupWindow));
    }
}
