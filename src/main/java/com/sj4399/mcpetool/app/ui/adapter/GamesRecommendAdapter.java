/*
 * Lists recommended-game entries in a RecyclerView through a single registered delegate, so every
 * row is rendered the same way, and the base adapter gets null as its third argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.games.GamesRecommendDelegate;
import com.sj4399.mcpetool.data.source.entities.GamesRecommendListEntity;

public class GamesRecommendAdapter extends BaseRecyclerAdapter<GamesRecommendListEntity.ItemEntity> {

    public GamesRecommendAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new GamesRecommendDelegate(context));
    }

}
