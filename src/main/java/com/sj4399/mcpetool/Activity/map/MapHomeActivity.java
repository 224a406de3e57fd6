/*
 * The map home screen built on BaseHomeActivity. It sets the home type and title, installs a
 * MapHomeFragment as the home fragment and adds a menu button to the title bar. Every onResume
 * reloads the download items and passes them to the fragment through setWorldList, so the list is
 * refreshed each time the screen returns to the front. The menu button opens a popup with delete,
 * import and export entries. Each entry records the action through ActivityUtils, starts its
 * activity and dismisses the popup.
 */
package com.sj4399.mcpetool.Activity.map;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sj4399.mcpetool.Activity.GetFile;
import com.sj4399.mcpetool.Activity.MapDeleteActivity;
import com.sj4399.mcpetool.Activity.OutPutMapActivity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ActivityUtils;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.base.BaseHomeActivity;

public class MapHomeActivity extends BaseHomeActivity {
    public static final String TAG = MapHomeActivity.class.getSimpleName();
    private MapHomeFragment mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeType = TAG;
        initDownloadItems();
        setupActionButtons();
        // mapFragment is created here in onCreate, and onResume relies on it when it calls
        // setWorldList.
        mapFragment = new MapHomeFragment();
        homeFragment = mapFragment;
        setBarTitle(getString(R.string.map));
    }

    private void setupActionButtons() {
        LinearLayout ll_titlebar_actions = (LinearLayout) findViewById(R.id.ll_titlebar_actions);
        mTitleBar.setSearchBtn("map");
        ImageView iv_top_menu = new ImageView(this);
        iv_top_menu.setImageResource(R.drawable.top_manu);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The icon gets 13dp margins on both sides and a 27dp square size, each value converted to
        // pixels for the screen density.
        lp1.setMargins(DensityUtil.dip2px(this, 13.0F), 0, DensityUtil.dip2px(this, 13.0F), 0);
        lp1.width = DensityUtil.dip2px(this, 27.0F);
        lp1.height = DensityUtil.dip2px(this, 27.0F);
        iv_top_menu.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The icon is wrapped in a layout that carries the selector background and the click
        // listener, so the pressed state covers the whole action area.
        LinearLayout ll_menu = new LinearLayout(this);
        ll_menu.setLayoutParams(lp2);
        ll_menu.setBackgroundResource(R.drawable.action_btn_selector);
        ll_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                top_menu(v);
            }
        });
        ll_menu.setGravity(Gravity.CENTER);
        ll_menu.addView(iv_top_menu);
        ll_titlebar_actions.addView(ll_menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initDownloadItems();
        mapFragment.setWorldList(downloadItems);
    }

    public void top_menu(View view) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.top_menu, null);
        // The popup is 160dp by 191dp, and the true argument makes it focusable so it takes key
        // and touch focus while it is open.
        final PopupWindow popupWindow = new PopupWindow(contentView, DensityUtil.dip2px(this, 160.0F), DensityUtil.dip2px(this, 191.0F), true);
        popupWindow.setTouchable(true);
        // Giving the popup a background drawable lets outside touches and the back key close it on
        // older Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Returning false leaves every touch to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int width = popupWindow.getWidth();
        // The x position is the button's left edge minus the popup width plus 100dp, which places
        // the popup's left edge 60dp left of the button. The y position is the button's top edge.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - popupWindow.getWidth() + DensityUtil.dip2px(this, 100.0F), location[1]);
        Button map_delete = (Button) contentView.findViewById(R.id.map_delete);
        Button map_import = (Button) contentView.findViewById(R.id.map_import);
        Button map_outport = (Button) contentView.findViewById(R.id.map_outport);
        map_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.trackDelete(MapHomeActivity.this);
                Intent intent = new Intent(MapHomeActivity.this, MapDeleteActivity.class);
                startActivity(intent);
                // Slides the delete screen in from the right while the current screen stays in
                // place.
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                // 销毁弹出框
                popupWindow.dismiss();
            }
        });
        map_import.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.trackImport(MapHomeActivity.this);
                Intent intent = new Intent(MapHomeActivity.this, GetFile.class);
                // Import and export both start their activity for a result with request code 2.
                startActivityForResult(intent, 2);
                // 销毁弹出框
                popupWindow.dismiss();
            }
        });
        map_outport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.trackOutput(MapHomeActivity.this);
                Intent intent = new Intent(MapHomeActivity.this, OutPutMapActivity.class);
                startActivityForResult(intent, 2);
                // 销毁弹出框
                popupWindow.dismiss();
            }
        });
    }
}
