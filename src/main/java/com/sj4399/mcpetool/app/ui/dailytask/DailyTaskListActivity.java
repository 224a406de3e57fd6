/*
 * Hosts the daily task list in the single-fragment container and titles the screen. Unlike its
 * base class, it turns RxBus binding on.
 */
package com.sj4399.mcpetool.app.ui.dailytask;

import android.os.Bundle;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.SingleFragmentActivity;
import com.sj4399.mcpetool.app.util.ResourceUtils;

public class DailyTaskListActivity extends SingleFragmentActivity {
    private static final String TAG = "DailyTaskListActivity";

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.title_daily_task));
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initViewAndData() {
        // A new fragment is built on every call, but it is dropped when a restored fragment
        // already fills the container, so recreation does not stack two copies.
        DailyTaskListFragment fragment = DailyTaskListFragment.getInstance();
        // add puts the fragment into common_content from the single-fragment layout, unless a
        // restored one is already there.
        if (getSupportFragmentManager().findFragmentById(R.id.common_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.common_content, fragment)
                    .commit();
        }
    }

}
