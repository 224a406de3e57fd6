/*
 * Hosts the logged-in user's own moments list. It places a PersonMomentsListFragment for the
 * current user id into moments_list_content, or finishes at once when no user is logged in.
 */
package com.sj4399.mcpetool.app.ui.moments;

import android.os.Bundle;
import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

/**
 * 自己的动态
 */

public class PersonMomentsListActivity extends BaseActivity {

    @Override
    protected void initToolBar() {
        setTitle(getString(R.string.title_person_moments));
    }

    /**
     * No extras are read; the user id comes from the login manager instead.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_moments_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        UserInfoEntitiy userInfoEntitiy = LoginSdkManager.getInstance().getUserInfo();
        // Without a logged-in user there is no id to list, so the activity closes.
        if (null != userInfoEntitiy) {
            PersonMomentsListFragment fragment = PersonMomentsListFragment.getInstance(userInfoEntitiy.getUserId());
            getSupportFragmentManager().beginTransaction().replace(R.id.moments_list_content, fragment).commit();
        } else {
            finish();
        }
    }
}
