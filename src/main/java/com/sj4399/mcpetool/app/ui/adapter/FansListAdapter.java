/*
 * Fans list adapter for UserInfoEntity rows. It registers a single FansListAdapter2 delegate
 * created with the argument 0, so that delegate renders every row.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.fans.FansListAdapter2;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntity;

/**
 * 描述：粉丝列表
 */
public class FansListAdapter extends BaseRecyclerAdapter<UserInfoEntity> {
    public FansListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);

        delegatesManager.addDelegate(new FansListAdapter2(context, 0));
    }
}
