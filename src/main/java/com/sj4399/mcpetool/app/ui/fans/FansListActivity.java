/*
 * Shows one user's follow list or fans list. The launch extras give the list kind and the user id,
 * and the toolbar title is built from them. The list itself is delegated to a fragment placed in
 * the frame layout. A search action in the options menu opens the search screen through a
 * throttled click.
 */
package com.sj4399.mcpetool.app.ui.fans;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.functions.Action1;

public class FansListActivity extends BaseActivity{
    @Bind(R.id.frag_fans_list)
    FrameLayout fragFansList;
    /**
     * The list kind from the extras: "0" picks the follow title, and any other value picks the
     * fans title.
     */
    private String type;
    /**
     * The owner of the list, compared with the logged-in user to choose the title prefix.
     */
    private String userId;

    @Override
    protected void initToolBar() {
        UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
        String userName = "";
        // The "mine" prefix is used only when someone is logged in and their id equals the list
        // owner; a logged-out viewer always gets the "his/her" prefix.
        if (userInfo != null && userInfo.getUserId().equals(userId)) {
            userName = "我的";
        } else {
            userName = "TA的";
        }
        // getBundleExtras must have set type before this runs, because calling equals on a null
        // type would throw.
        if (type.equals("0")) {
            setTitle(userName+"关注");
        } else {
            setTitle(userName+"粉丝");
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing kind defaults to "0" and a missing user id to an empty string, which the
        // fragment later replaces with the logged-in user's id.
        type = extras.getString("extra_fans_list","0");
        userId = extras.getString("extra_fans_list_userid","");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_fans_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        // The type and userId read from the extras are handed to the fragment, which does all the
        // loading.
        FansListFragment fansListFragment = FansListFragment.getInstance(type,userId);
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_fans_list,fansListFragment).commit();
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_fans_request, menu);
        // Only the first menu item gets a listener, and the same code 7 goes to both the
        // navigation call and the event tracker.
        ClickThrottle.throttleMenuItemClick(menu.getItem(0), new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openSearch(FansListActivity.this, 7);
                AppEventTracker.trackClassifiedSearchClick(FansListActivity.this, 7);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
