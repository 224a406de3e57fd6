/*
 * Hosts the forum home fragment inside the forum layout and titles the screen with the forum tab's
 * string. It shows no loading view and reads no extras.
 */
package com.sj4399.mcpetool.app.ui.bbs;

import android.os.Bundle;
import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.ResourceUtils;

public class ForumHomeActivity extends BaseActivity {

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_forum;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        ForumHomeFragment forumHomeFragment = ForumHomeFragment.getInstance();

        // replace, unlike add, swaps out any fragment already in frag_home_forum, so running this
        // again still leaves a single copy.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frag_home_forum, forumHomeFragment)
                .commit();
    }

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.title_tab_bbs));
    }

}
