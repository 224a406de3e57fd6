/*
 * Recycler adapter over UserSearchItemEntity results. Its only delegate, UserSearchAdapter, is
 * built from the context alone and takes no integer argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.usersearch.UserSearchAdapter;
import com.sj4399.mcpetool.data.source.entities.UserSearchItemEntity;

/**
 * 搜索结果用户列表
 */

public class SearchUserListAdapter extends BaseRecyclerAdapter<UserSearchItemEntity> {


    public SearchUserListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new UserSearchAdapter(context));
    }
}
