/*
 * Builds a RecyclerView adapter for fan-message rows. Its only row renderer is a
 * FansMessageAdapter delegate registered under number 0, so every DisplayItem shown goes through
 * that one delegate.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.person.FansMessageAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class McFansMessageListAdapter extends BaseRecyclerAdapter<DisplayItem>{

    public McFansMessageListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);

        delegatesManager.addDelegate(new FansMessageAdapter(context, 0));
    }
}
