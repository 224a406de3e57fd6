/*
 * Recycler adapter over TransmitPointEntity items with one delegate, TransmitPointDelegate, built
 * from the context alone. The delegate is kept in a private field and is also registered with the
 * delegate manager.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.modify.TransmitPointDelegate;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;

public class TransmitAdapter extends BaseRecyclerAdapter<TransmitPointEntity> {
    private TransmitPointDelegate delegate;


    public TransmitAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegate = new TransmitPointDelegate(context);
        delegatesManager.addDelegate(delegate);
    }

}
