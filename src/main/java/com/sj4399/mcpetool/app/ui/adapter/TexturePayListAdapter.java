/*
 * Recycler adapter over TexturePayEntity items whose single delegate, TexturePayItemAdapter from
 * the map package, is built from the context alone and registered once the base constructor
 * returns.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.TexturePayItemAdapter;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;

public class TexturePayListAdapter extends BaseRecyclerAdapter<TexturePayEntity> {


    public TexturePayListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new TexturePayItemAdapter(context));
    }
}
