/*
 * Daily task list adapter. It registers a single DailyTaskAdapter2 delegate, so every DisplayItem
 * row is handed to that delegate.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.dailytask.DailyTaskAdapter2;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

/**
 * 描述：日常任务
 */
public class DailyTaskAdapter extends BaseRecyclerAdapter<DisplayItem> {

    public DailyTaskAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new DailyTaskAdapter2(context));
    }
}
