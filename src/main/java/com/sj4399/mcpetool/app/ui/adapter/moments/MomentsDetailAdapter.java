/*
 * Recycler adapter for the moments detail screen. It registers a MomentsDetailDelegate built with
 * 0 and then a MomentsCommentDelegate built with 1. Detail entities and comment entities in the
 * same list are each claimed by their own delegate's type check.
 */
package com.sj4399.mcpetool.app.ui.adapter.moments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

/**
 * 时刻详情列表适配器
 */
public class MomentsDetailAdapter extends BaseRecyclerAdapter<DisplayItem> {

    public MomentsDetailAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        MomentsDetailDelegate momentsDetailAdapter = new MomentsDetailDelegate(mContext, 0);
        delegatesManager.addDelegate(momentsDetailAdapter);

        MomentsCommentDelegate momentsCommentAdapter = new MomentsCommentDelegate(mContext, 1);
        delegatesManager.addDelegate(momentsCommentAdapter);

    }
}
