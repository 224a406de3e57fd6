/*
 * Lists JsNormalEntity rows in a RecyclerView through one delegate, so every plugin entry is
 * rendered by the same code, and the base adapter gets null as its third argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.jsplugin.JsNormalEntityAdapter;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

public class JsListAdapter extends BaseRecyclerAdapter<JsNormalEntity> {
    public JsListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new JsNormalEntityAdapter(context));
    }
}
