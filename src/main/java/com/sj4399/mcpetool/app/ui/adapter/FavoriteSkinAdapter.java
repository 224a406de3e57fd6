/*
 * Favorite skin list adapter. It registers one FavoriteSkinAdapter2 delegate, built from the
 * inherited mContext, which renders every SkinEntity row.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.favorite.FavoriteSkinAdapter2;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

public class FavoriteSkinAdapter extends BaseRecyclerAdapter<SkinEntity> {

    public FavoriteSkinAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);

        delegatesManager.addDelegate(new FavoriteSkinAdapter2(mContext));
    }
}
