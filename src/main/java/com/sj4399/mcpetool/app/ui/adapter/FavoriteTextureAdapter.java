/*
 * Favorite texture list adapter with two delegates: FavoriteTextureAdapter2 created with 0 and
 * FavoritePayTextureAdapter created with 1. Both are built from the inherited mContext, so each
 * TextureEntity row is rendered by one of these two.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.favorite.FavoritePayTextureAdapter;
import com.sj4399.mcpetool.app.ui.adapter.favorite.FavoriteTextureAdapter2;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;

public class FavoriteTextureAdapter extends BaseRecyclerAdapter<TextureEntity> {

    public FavoriteTextureAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);

        delegatesManager.addDelegate(new FavoriteTextureAdapter2(mContext,0));
        delegatesManager.addDelegate(new FavoritePayTextureAdapter(mContext,1));
    }
}
