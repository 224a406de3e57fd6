/*
 * Three-column shop list for avatar decorations. The header delegate uses view type 0 and a fixed
 * title, and the portrait delegate uses view type 1. The base span lookup makes the header span
 * all three columns.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.decoration.DressupPortraitAdapter;
import com.sj4399.mcpetool.app.ui.adapter.decoration.ShopDecorationHeaderAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class DressupShopAdapter extends AssetShopBaseAdapter<DisplayItem> {

    public DressupShopAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, 3);

        delegatesManager.addDelegate(new ShopDecorationHeaderAdapter(context, 0, "头像装饰"));
        delegatesManager.addDelegate(new DressupPortraitAdapter(context, 1));
    }
}
