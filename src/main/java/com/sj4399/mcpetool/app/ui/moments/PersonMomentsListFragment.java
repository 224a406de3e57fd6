/*
 * Reuses the personal home moments list and all of its tap handling for the personal center. It
 * clears the inherited recycler padding and starts loading as soon as its views are set up,
 * instead of waiting for a lazy load.
 */
package com.sj4399.mcpetool.app.ui.moments;

import android.os.Bundle;
import android.view.View;

/**
 * <p/>
 * 个人中心 - 动态列表
 */
public class PersonMomentsListFragment extends PersonHomeCommentsListFragment {

    public static PersonMomentsListFragment getInstance(String userId) {
        PersonMomentsListFragment fragment = new PersonMomentsListFragment();
        Bundle args = new Bundle();
        args.putString("extra_user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        mRecyclerView.setPadding(0, 0, 0, 0); // 清除填充
        onRefresh(); // 自刷新
    }
}
