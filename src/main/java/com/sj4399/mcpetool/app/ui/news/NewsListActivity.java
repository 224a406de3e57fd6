/*
 * Hosts one NewsListFragment for an integer news type read from the intent extras, titles the
 * toolbar with a passed module title, and adds a search action whose target depends on the type.
 * The values stored by getBundleExtras are read later by initToolBar, initViewAndData and the menu
 * handler. If the extras are missing, those methods use the defaults of 0 and an empty title.
 */
package com.sj4399.mcpetool.app.ui.news;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.SingleFragmentActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;

public class NewsListActivity extends SingleFragmentActivity {

    private final static String TAG = Logger.makeTag("NewsListActivity");

    /**
     * Defaults to 0 when extra_news_type is absent; it selects both the fragment content and the
     * search target.
     */
    private int type = 0;

    private String moduleTitle = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras.containsKey("extra_news_type")) {
            type = extras.getInt("extra_news_type");
        }
        if (extras.containsKey("extra_news_title")) {
            moduleTitle = extras.getString("extra_news_title");
        }
    }

    @Override
    protected void initToolBar() {
        setTitle(moduleTitle);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug(TAG, "click back ");
                // The toolbar back arrow simply finishes this activity.
                NewsListActivity.this.finish();
            }
        });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_news_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        // Adds the fragment for the current type into common_content, unless a restored one is
        // already there.
        if (getSupportFragmentManager().findFragmentById(R.id.common_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.common_content, NewsListFragment.getInstance(type))
                    .commit();
        }
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_common_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_common_search) {
            // Type 0 opens search with 5 and type 1 with 6, and the same value is recorded by the
            // click tracker; for any other type the search item does nothing.
            switch (type) {
                case 0:
                    AppNavigator.openSearch(this, 5);
                    AppEventTracker.trackClassifiedSearchClick(this, 5);
                    break;
                case 1:
                    AppNavigator.openSearch(this, 6);
                    AppEventTracker.trackClassifiedSearchClick(this, 6);
                    break;
                default:
                    break;
            }
        }
        // Every item falls through to the superclass, including the search item after it has been
        // handled.
        return super.onOptionsItemSelected(item);
    }

}
