/*
 * Recycler adapter for a moments comment list that registers a single MomentsListAdapter delegate.
 * The delegate is built with 0 and switched to date type 1 before it is added, so rows are bound
 * by that one delegate in that mode.
 */
package com.sj4399.mcpetool.app.ui.adapter.moments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

/**
 *  时刻评论列表适配器
 */
public class CommentsListAdapter extends BaseRecyclerAdapter<DisplayItem> {
    public CommentsListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        MomentsListAdapter momentsfragmentListAdapter = new MomentsListAdapter(mContext, 0);
        momentsfragmentListAdapter.setDateType((byte) 1);
        delegatesManager.addDelegate(momentsfragmentListAdapter);
    }
}
