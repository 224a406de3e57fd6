/*
 * Builds a left-side SlidingMenu attached to the given Activity and fills its list with three
 * rows: one checks for an app update through UmengUpdateAgent, one opens FeedBack and one opens
 * AboutActivity. iniSlidingMenu must be called first, because it creates slidingMenu and sets the
 * menu layout that iniView then searches for its views. The menu_item list is shared by three
 * parts of the code. The adapter displays it, the click handler reads the clicked row's name to
 * pick a branch, and setFeedbackVisible swaps one row's trailing image and refreshes the adapter.
 */
package com.sj4399.mcpetool.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.sj4399.mcpetool.Activity.AboutActivity;
import com.sj4399.mcpetool.Activity.FeedBack;
import com.sj4399.mcpetool.Adapter.Button_List_Item;
import com.sj4399.mcpetool.Adapter.Sliding_List_Item_Adapter;
import com.sj4399.mcpetool.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A plain helper rather than a Fragment subclass; it keeps the Activity it decorates and builds
 * the menu on demand.
 */
public class SlidingmenuFragment implements View.OnClickListener {
    SlidingMenu slidingMenu;
    private ListView menu_left;
    private final Activity activity;
    private Map<String, String> eventParams;
    private ImageView canupdate;
    /**
     * Rows in display order; the click handler reads menu_item.get(i) with the list position i, so
     * this order must match what the adapter shows.
     */
    private ArrayList<Button_List_Item> menu_item = new ArrayList<Button_List_Item>();
    /**
     * Kept so setFeedbackVisible can call notifyDataSetChanged; it stays null until iniView runs.
     */
    private Sliding_List_Item_Adapter mld;

    public SlidingmenuFragment(Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Registers a listener that only reveals the canupdate badge, on status 0 with a non-null
     * response, with auto popup turned off so no dialog appears, then starts the query. The
     * listener lives on the static agent, so the one registered when the update row is clicked
     * replaces it for later results.
     */
    private void checkVersion() {
        UmengUpdateAgent.setUpdateOnlyWifi(true);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                System.out.print("update" + updateStatus);
                if (updateStatus == 0 && updateInfo != null) {
                    canupdate.setVisibility(View.VISIBLE);
                }
            }
        });
        UmengUpdateAgent.update(activity);
    }


    /**
     * Configures the menu, attaches it and sets its layout before calling iniView, which needs
     * that layout to find menu_left and canupdate; returns the same instance kept in slidingMenu.
     */
    public SlidingMenu iniSlidingMenu() {

        slidingMenu = new SlidingMenu(activity);
        slidingMenu.setMode(0);
        slidingMenu.setTouchModeAbove(0);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35F);
        slidingMenu.attachToActivity(activity, 0);
        slidingMenu.setMenu(R.layout.slidingmenu_fragment);
        slidingMenu.setSecondaryShadowDrawable(R.drawable.slidingmenu_shadow);
        // Any listener later passed to setMenuListener replaces this empty one.
        slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
            }
        });
        iniView();
        return slidingMenu;
    }

    private void iniView() {
        checkVersion();
        menu_left = (ListView) slidingMenu.findViewById(R.id.menu_left);
        canupdate=(ImageView)slidingMenu.findViewById(R.id.canupdate);
        // getMenu_Item fills menu_item and returns that same list, so the adapter and the click
        // handler share one list rather than copies.
        mld = new Sliding_List_Item_Adapter(activity, getMenu_Item());
        menu_left.setAdapter(mld);
        menu_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Branches on the row's name string rather than its position, so renaming a row in
                // getMenu_Item requires the same change in these case labels and in
                // setFeedbackVisible.
                switch (menu_item.get(i).getName()) {
                    case "检查更新":
                        eventParams = new HashMap<String, String>();
                        eventParams.put("click", "yes");
                        // Each branch first logs an analytics event named after the row, with one
                        // click parameter and value 1, before acting.
                        MobclickAgent.onEventValue(activity, "检查更新", eventParams, 1);
                        UmengUpdateAgent.setUpdateOnlyWifi(true);
                        UmengUpdateAgent.setUpdateAutoPopup(false);
                        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                            @Override
                            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                                // Unlike checkVersion's listener, status 0 here also shows the
                                // library's update dialog; status values other than the four
                                // listed produce no feedback.
                                switch (updateStatus) {
                                    case 0: // has update
                                        UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                                        canupdate.setVisibility(View.VISIBLE);
                                        break;
                                    case 1: // has no update
                                        Toast.makeText(activity, "您已是最新版本", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 2: // none wifi
                                        Toast.makeText(activity, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 3: // time out
                                        Toast.makeText(activity, "超时", Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }
                        });
                        UmengUpdateAgent.silentUpdate(activity);
                        break;
                    case "用户反馈":
                        eventParams = new HashMap<String, String>();
                        eventParams.put("click", "yes");
                        MobclickAgent.onEventValue(activity, "用户反馈", eventParams, 1);
                        Intent feedBackIntent = new Intent(activity, FeedBack.class);
                        activity.startActivity(feedBackIntent);
                        break;
                    case "关于":
                        eventParams = new HashMap<String, String>();
                        eventParams.put("click", "yes");
                        MobclickAgent.onEventValue(activity, "关于", eventParams, 1);
                        Intent aboutIntent = new Intent(activity, AboutActivity.class);
                        activity.startActivity(aboutIntent);
                        break;
                }
            }
        });
    }

    /**
     * Valid only after iniSlidingMenu, since slidingMenu is null before then.
     */
    public void setMenuListener(SlidingMenu.OnOpenedListener listener) {
        slidingMenu.setOnOpenedListener(listener);
    }

    /**
     * A red point instead of the arrow marks the feedback row while a reply waits unread.
     */
    public void setFeedbackVisible(boolean visible) {
        // Finds the row by name, so it works whatever the row's position. The drawable id is
        // stored as its decimal string, the same form getMenu_Item uses.
        for (Button_List_Item item : menu_item) {
            if ("用户反馈".equals(item.getName())) {
                item.setJiantou((visible ? R.drawable.ic_red_point : R.drawable.jiantou) + "");
            }
        }
        // Before iniView runs, menu_item is empty and mld is null, so the whole call does nothing.
        if (mld != null) {
            mld.notifyDataSetChanged();
        }
    }

    /**
     * Resource ids for the icon and trailing arrow are turned into strings by appending an empty
     * string. Each call appends three rows to the shared field and returns it; iniView calls it
     * once.
     */
    private ArrayList<Button_List_Item> getMenu_Item() {
        Button_List_Item mlt1 = new Button_List_Item();
        mlt1.setIconPath(R.drawable.check_update + "");
        mlt1.setName("检查更新");
        mlt1.setJiantou(R.drawable.jiantou + "");
        Button_List_Item mlt2 = new Button_List_Item();
        mlt2.setIconPath(R.drawable.feedback + "");
        mlt2.setName("用户反馈");
        mlt2.setJiantou(R.drawable.jiantou + "");
        Button_List_Item mlt3 = new Button_List_Item();
        mlt3.setIconPath(R.drawable.glyphicons_87_global + "");
        mlt3.setName("关于");
        mlt3.setJiantou(R.drawable.jiantou + "");
        menu_item.add(mlt1);
        menu_item.add(mlt2);
        menu_item.add(mlt3);
        return menu_item;
    }
}
