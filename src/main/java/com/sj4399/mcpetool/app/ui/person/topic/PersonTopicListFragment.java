/*
 * A variant of the home topic list for a standalone screen: it keeps the presenter, adapter and
 * event handling, drops the list padding, and requests the first page as soon as its views are set
 * up.
 */
package com.sj4399.mcpetool.app.ui.person.topic;

import android.os.Bundle;
import android.view.View;

/**
 * 用于个人的列表界面
 */
public class PersonTopicListFragment extends PersonHomeTopicListFragment {

    /**
     * A separate factory is needed so that this subclass is created; the parent's getInstance
     * would build a PersonHomeTopicListFragment.
     */
    public static PersonTopicListFragment getInstance(final String uid) {
        PersonTopicListFragment fragment = new PersonTopicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected void initViewAndData(View v) {
        super.initViewAndData(v);

        mRecyclerView.setPadding(0, 0, 0, 0);
        this.onRefresh();
    }
}
