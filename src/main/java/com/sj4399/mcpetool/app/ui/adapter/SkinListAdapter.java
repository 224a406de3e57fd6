/*
 * Recycler adapter over SkinEntity items shown by the single SkinAllDelegate, which is built from
 * the context only and registered after the base constructor runs.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinAllDelegate;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

public class SkinListAdapter extends BaseRecyclerAdapter<SkinEntity> {
    public SkinListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new SkinAllDelegate(context));
    }
}
