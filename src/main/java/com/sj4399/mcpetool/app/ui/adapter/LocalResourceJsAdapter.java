/*
 * Shows locally stored plugin entries on a head-aware base adapter. A head delegate built with -1
 * and an item delegate built with 0 share the delegate manager, so head and item rows are rendered
 * by separate code.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseHeadRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.localresource.JsLocalResourceHeadDelegate;
import com.sj4399.mcpetool.app.ui.adapter.localresource.JsLocalResourceItemDelegate;
import com.sj4399.mcpetool.data.source.entities.LocalJsEntity;

/**
 * 描述：js本地资源适配器
 */
public class LocalResourceJsAdapter extends BaseHeadRecyclerAdapter<LocalJsEntity> {

    public LocalResourceJsAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        this.delegatesManager.addDelegate(new JsLocalResourceHeadDelegate(context, -1));
        this.delegatesManager.addDelegate(new JsLocalResourceItemDelegate(context, 0));
    }
}
