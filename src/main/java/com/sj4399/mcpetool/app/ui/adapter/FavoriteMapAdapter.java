/*
 * Favorite map list adapter with two delegates: FavoriteMapAdapter2 created with 0 and
 * FavoritePayMapAdapter created with 1. Each MapEntity row is rendered by one of these two, so the
 * map list can mix both row kinds.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.favorite.FavoriteMapAdapter2;
import com.sj4399.mcpetool.app.ui.adapter.favorite.FavoritePayMapAdapter;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

public class FavoriteMapAdapter extends BaseRecyclerAdapter<MapEntity> {

    public FavoriteMapAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);

        delegatesManager.addDelegate(new FavoriteMapAdapter2(context,0));
        delegatesManager.addDelegate(new FavoritePayMapAdapter(context,1));
    }
}
