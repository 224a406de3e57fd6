/*
 * Lists inventory materials in a RecyclerView through one add-material delegate. It keeps that
 * delegate in a field so a comment-click listener can be forwarded to it after construction.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.modify.AddMaterialDelegate;
import com.sj4399.mcpetool.app.ui.adapter.modify.BackPackItemDelegate;
import com.sj4399.mcpetool.core.inventory.MaterialModel;

public class InventoryAdapter extends BaseRecyclerAdapter<MaterialModel> {
    /**
     * Held so that setCommenClick reaches the same instance that was registered with the delegate
     * manager.
     */
    private AddMaterialDelegate delegate;

    public InventoryAdapter(RecyclerView view, Context context) {
        super(view, context, null);
        delegate = new AddMaterialDelegate(context);
        this.delegatesManager.addDelegate(delegate);
    }

    /**
     * Only forwards the listener; the delegate decides when it fires.
     */
    public void setCommenClick(BackPackItemDelegate.SetCommentClickClistener listener) {
        delegate.setCommentClickListener(listener);
    }
}
