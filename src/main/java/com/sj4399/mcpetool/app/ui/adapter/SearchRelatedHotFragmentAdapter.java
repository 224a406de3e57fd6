/*
 * Recycler adapter over DisplayItem entries that combines RecommendFriendsAdapter, built with 0,
 * and RelatedUserAdapter, built with 1. Both are given the constructor's context, and the base
 * class gets null as its third argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.usersearch.RecommendFriendsAdapter;
import com.sj4399.mcpetool.app.ui.adapter.usersearch.RelatedUserAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

/**
 * 搜索联想与热门
 */

public class SearchRelatedHotFragmentAdapter extends BaseRecyclerAdapter<DisplayItem> {

    public SearchRelatedHotFragmentAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new RecommendFriendsAdapter(context, 0));
        delegatesManager.addDelegate(new RelatedUserAdapter(context, 1));
    }
}
