/*
 * Hosts FansRequestListFragment in a container and adds a toolbar menu whose first item opens
 * search and records the same search click. List content, loading and bus handling live in the
 * fragment; the activity has no loading target view.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;

import rx.functions.Action1;

public class FansRequestListActivity extends BaseActivity {
    @Override
    protected void initToolBar() {
        setTitle("好友请求");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_fans_request_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        // replace rather than add keeps a single fragment in the container.
        Fragment fragment = FansRequestListFragment.getInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frag_fans_request_list, fragment)
                .commit();
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_fans_request, menu);
        // Only the first menu item is wired, through a click throttle; the same value 7 goes to
        // the search screen and the tracker, so the two calls stay consistent only if changed
        // together.
        ClickThrottle.throttleMenuItemClick(menu.getItem(0), new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openSearch(FansRequestListActivity.this, 7);
                AppEventTracker.trackClassifiedSearchClick(FansRequestListActivity.this, 7);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delegates unchanged, so the search item is handled only by its throttled listener.
        return super.onOptionsItemSelected(item);
    }
}
