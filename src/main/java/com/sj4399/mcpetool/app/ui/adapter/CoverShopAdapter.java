/*
 * Two-column cover shop list. It registers a header delegate with view type 0 and a fixed title,
 * and a cover delegate with view type 1. The base span lookup therefore stretches the header
 * across both columns.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.decoration.CoverAdapter;
import com.sj4399.mcpetool.app.ui.adapter.decoration.ShopDecorationHeaderAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class CoverShopAdapter extends AssetShopBaseAdapter<DisplayItem> {

    public CoverShopAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, 2);

        delegatesManager.addDelegate(new ShopDecorationHeaderAdapter(context, 0,"最新封面"));
        delegatesManager.addDelegate(new CoverAdapter(context, 1));
    }
}
