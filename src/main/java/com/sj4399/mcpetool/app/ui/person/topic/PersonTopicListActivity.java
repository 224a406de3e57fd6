/*
 * Hosts a PersonTopicListFragment for the user id passed in the "extra_user_id" extra, under the
 * tab_my_topic title.
 */
package com.sj4399.mcpetool.app.ui.person.topic;

import android.os.Bundle;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.SingleFragmentActivity;
import com.sj4399.mcpetool.app.util.ResourceUtils;

/**
 * 描述：个人主页帖子界面
 */

public class PersonTopicListActivity extends SingleFragmentActivity {
    private String mUserId;

    @Override protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.tab_my_topic));
    }

    @Override protected void getBundleExtras(Bundle extras) {
        // A missing key leaves mUserId null, and that null is passed on to the fragment.
        if (extras.containsKey("extra_user_id")) {
            mUserId = extras.getString("extra_user_id");
        }
    }

    @Override protected void initViewAndData() {
        // The check stops a second fragment being added when the activity is recreated and the
        // fragment manager has already restored the first one.
        if (getSupportFragmentManager().findFragmentById(R.id.common_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.common_content, PersonTopicListFragment.getInstance(mUserId)).commit();
        }
    }

}
