/*
 * Shows local maps in a RecyclerView through one item delegate kept in a field. Map action clicks
 * reach the caller through a listener that this adapter forwards to that delegate.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.localresource.MapLocalResourceItemDelegate;
import com.sj4399.mcpetool.data.source.entities.LocalMapEntity;

/**
 * 描述：map本地资源适配器
 */
public class LocalResourceMapAdapter extends BaseRecyclerAdapter<LocalMapEntity> {

    /**
     * Kept so setOnMapModClickListener reaches the instance registered with the delegate manager.
     */
    private MapLocalResourceItemDelegate delegate;

    public LocalResourceMapAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegate = new MapLocalResourceItemDelegate(context);
        this.delegatesManager.addDelegate(delegate);
    }

    /**
     * Only forwards; the delegate decides which clicks trigger the listener.
     */
    public void setOnMapModClickListener(MapLocalResourceItemDelegate.OnMapModClickListener listener) {
        delegate.setOnMapModClickListener(listener);
    }
}
