/*
 * Recycler adapter over DisplayItem entries that puts TopicHeaderAdapter at integer 0 and
 * TopicListAdapter2 at 1. PersonTopicListAdapter reuses TopicListAdapter2 but registers it with 0
 * and has no header delegate.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.topic.TopicHeaderAdapter;
import com.sj4399.mcpetool.app.ui.adapter.person.TopicListAdapter2;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

/**
 * 论坛各版块帖子列表
 */
public class TopicListAdapter extends BaseRecyclerAdapter<DisplayItem> {
    public TopicListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new TopicHeaderAdapter(context, 0));
        delegatesManager.addDelegate(new TopicListAdapter2(context, 1));
    }
}
