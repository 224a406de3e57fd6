/*
 * A recycler adapter for McMessageTipItemEntity rows whose only delegate is a MessageTipAdapter
 * with layout type 0. Because that delegate matches every item, it binds all the rows.
 */
package com.sj4399.mcpetool.app.ui.adapter.mcmessage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.data.source.entities.McMessageTipItemEntity;

public class McMessageListAdapter extends BaseRecyclerAdapter<McMessageTipItemEntity> {

    public McMessageListAdapter(RecyclerView rv, Context context) {
        super(rv, context, null);
        delegatesManager.addDelegate(new MessageTipAdapter(mContext, 0));
    }
}
