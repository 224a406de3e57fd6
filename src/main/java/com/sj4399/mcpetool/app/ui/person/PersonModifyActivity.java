/*
 * Hosts one of two profile fragments in common_content, depending on whose profile the extras ask
 * for. With no user id, or with the logged-in user's id, the editable PersonModifyFragment is
 * shown. Any other id, or any id while nobody is logged in, shows the read-only
 * PersonalDataReadFragment with that id and name.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

public class PersonModifyActivity extends BaseActivity {

    private static final String TAG = PersonModifyActivity.class.getSimpleName();

    private String mUserId;
    private String mUserName;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Either value is null when its key is missing from the extras.
        mUserId = extras.getString("extra_user_id");
        mUserName = extras.getString("extra_user_name");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_person_modify;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.frame_layout_person_modify_loading);
    }

    @Override
    protected void initViewAndData() {
        UserInfoEntitiy userInfoEntitiy = LoginSdkManager.getInstance().getUserInfo();
        boolean isCurrentUser = true;
        // Examples: mUserId null gives the editable view even with no one logged in, and an id of
        // 42 while the logged-in id is 7 gives the read-only view.
        if (mUserId != null && (userInfoEntitiy == null || !userInfoEntitiy.getUserId().equals(mUserId))) {
            isCurrentUser = false;
        }
        BaseFragment fragment;
        if (isCurrentUser) {
            fragment = PersonModifyFragment.getInstance();
        } else {
            fragment = PersonalDataReadFragment.newInstance(mUserId, mUserName);
        }
        // The fragment is added without a back stack entry, so Back closes the activity. A
        // restored one already in common_content is kept instead.
        if (getSupportFragmentManager().findFragmentById(R.id.common_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.common_content, fragment)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        // Only delegates to the superclass.
        super.onResume();
    }

    @Override
    protected void initToolBar() {
        setTitle(R.string.title_person_modify);
    }
}
