/*
 * Recycler adapter for the moments home list. It registers two delegates in order: a
 * MomentsHomeHeadAdapter built with 0 and a MomentsListAdapter built with 1. Each row is bound by
 * whichever delegate claims its item.
 */
package com.sj4399.mcpetool.app.ui.adapter.moments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

/**
 * description:   时刻首页列表适配器
 */

public class MomentsHomeFragmentAdapter extends BaseRecyclerAdapter<DisplayItem> {
    public MomentsHomeFragmentAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);

        MomentsHomeHeadAdapter momentsHomeHeadAdapter = new MomentsHomeHeadAdapter(mContext, 0);
        delegatesManager.addDelegate(momentsHomeHeadAdapter);
        MomentsListAdapter momentsfragmentListAdapter = new MomentsListAdapter(mContext, 1);
        delegatesManager.addDelegate(momentsfragmentListAdapter);

    }

}
