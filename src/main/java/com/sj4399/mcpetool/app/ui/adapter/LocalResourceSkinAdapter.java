/*
 * Shows local skins on a head-aware base adapter with a head delegate and an item delegate. Both
 * are kept in fields, so callers can attach a reset listener to the head and a use listener to the
 * items after construction. Each setter only forwards to its delegate.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseHeadRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.localresource.SkinLocalResourceHeadDelegate;
import com.sj4399.mcpetool.app.ui.adapter.localresource.SkinLocalResourceItemDelegate;
import com.sj4399.mcpetool.data.source.entities.LocalSkinEntity;

/**
 * 描述：皮肤本地资源适配器
 */
public class LocalResourceSkinAdapter extends BaseHeadRecyclerAdapter<LocalSkinEntity> {

    /**
     * The head is built with -1 while the item delegate takes only the context; both references
     * are kept for the listener setters below.
     */
    private SkinLocalResourceHeadDelegate skinHeadDelegate;
    private SkinLocalResourceItemDelegate skinLocalItemDelegate;

    public LocalResourceSkinAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        skinHeadDelegate = new SkinLocalResourceHeadDelegate(context, -1);
        skinLocalItemDelegate = new SkinLocalResourceItemDelegate(context);
        this.delegatesManager.addDelegate(skinHeadDelegate);
        this.delegatesManager.addDelegate(skinLocalItemDelegate);
    }

    /**
     * Only forwards to the item delegate, which decides when a use click fires.
     */
    public void setOnSkinUsedClickListener(SkinLocalResourceItemDelegate.OnSkinUsedClickListener listener) {
        skinLocalItemDelegate.setOnSkinUsedClickListener(listener);
    }

    /**
     * Only forwards to the head delegate, which decides when a reset click fires.
     */
    public void setOnResetClickListener(SkinLocalResourceHeadDelegate.OnSkinResetClickListener listener) {
        skinHeadDelegate.setOnSkinResetClickListener(listener);
    }

}
