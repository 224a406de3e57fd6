/*
 * Favorite video list adapter. It registers a single FavoriteVideoAdapter2 delegate, built from
 * the inherited mContext, for every DisplayItem row in the list.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.favorite.FavoriteVideoAdapter2;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class FavoriteVideoAdapter extends BaseRecyclerAdapter<DisplayItem> {

    public FavoriteVideoAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);

        delegatesManager.addDelegate(new FavoriteVideoAdapter2(mContext));
    }
}
