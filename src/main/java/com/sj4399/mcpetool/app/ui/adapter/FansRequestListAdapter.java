/*
 * Fan request list adapter. It registers one FansRequestAdapter delegate created with argument 0,
 * which renders every FansRequestEntity row in the list.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.mcmessage.FansRequestAdapter;
import com.sj4399.mcpetool.data.source.entities.FansRequestEntity;

/**
 * 描述：粉丝申请
 */
public class FansRequestListAdapter extends BaseRecyclerAdapter<FansRequestEntity> {
    public FansRequestListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);

        delegatesManager.addDelegate(new FansRequestAdapter(context, 0));
    }
}
