/*
 * Recycler adapter over TextureEntity items with two delegates: TextureFreeDelegate built with 1
 * and TexturePayEntityDelegate built with 2. Entries of the one item type are therefore split
 * between two delegates.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.texture.TextureFreeDelegate;
import com.sj4399.mcpetool.app.ui.adapter.texture.TexturePayEntityDelegate;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;

public class TextureListAdapter extends BaseRecyclerAdapter<TextureEntity> {

    public TextureListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new TextureFreeDelegate(context, 1));
        delegatesManager.addDelegate(new TexturePayEntityDelegate(context, 2));
    }
}
