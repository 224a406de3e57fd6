/*
 * Favorite script list adapter. It registers a single FavoriteJsAdapter2 delegate, built from the
 * inherited mContext, for every JsNormalEntity row.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.favorite.FavoriteJsAdapter2;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

public class FavoriteJsAdapter extends BaseRecyclerAdapter<JsNormalEntity> {

    public FavoriteJsAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);

        delegatesManager.addDelegate(new FavoriteJsAdapter2(mContext));
    }
}
