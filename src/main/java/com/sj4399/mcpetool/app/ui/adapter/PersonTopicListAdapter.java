/*
 * Recycler adapter over DisplayItem entries with a single delegate, TopicListAdapter2, built from
 * the constructor's context and the integer 0.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.person.TopicListAdapter2;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class PersonTopicListAdapter extends BaseRecyclerAdapter<DisplayItem> {
    public PersonTopicListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new TopicListAdapter2(context, 0));
    }
}
