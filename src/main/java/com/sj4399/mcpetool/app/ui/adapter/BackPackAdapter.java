/*
 * List adapter for MaterialModel items. All rows go through one BackPackItemDelegate, which is
 * also kept in a field so callers can attach a click listener to it later.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.modify.BackPackItemDelegate;
import com.sj4399.mcpetool.core.inventory.MaterialModel;

public class BackPackAdapter extends BaseRecyclerAdapter<MaterialModel> {

    private BackPackItemDelegate delegate;

    public BackPackAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegate = new BackPackItemDelegate(context);
        delegatesManager.addDelegate(delegate);
    }

    /**
     * Forwards the listener to the single delegate. It can be called any time after construction
     * because the delegate is created in the constructor.
     */
    public void setCommenClick(BackPackItemDelegate.SetCommentClickClistener listener) {
        delegate.setCommentClickListener(listener);
    }

}
