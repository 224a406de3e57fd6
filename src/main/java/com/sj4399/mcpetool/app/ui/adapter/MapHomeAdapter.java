/*
 * Builds the map home list from DisplayItem rows through six delegates: banner, category header,
 * nav header, paid items, free items and section rows. Each is built with its own integer from 0
 * to 5, and the base adapter receives null as its third argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.FreeMapItemAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.HomeNavHeaderAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.MapBannerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.MapHeaderCategoryDelegate;
import com.sj4399.mcpetool.app.ui.adapter.map.MapSectionAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.PayMapItemAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class MapHomeAdapter extends BaseRecyclerAdapter<DisplayItem> {

  public MapHomeAdapter(RecyclerView recyclerView, Context context, View headerView) {
    super(recyclerView, context, null);
    // The numbers are not in registration order: the banner gets 0, the free items 1, sections 2,
    // the category header 3, the nav header 4 and paid items 5.
    this.delegatesManager.addDelegate(new MapBannerAdapter(context, 0));
    this.delegatesManager.addDelegate(new MapHeaderCategoryDelegate(context, 3));
    this.delegatesManager.addDelegate(new HomeNavHeaderAdapter(context, 4));
    this.delegatesManager.addDelegate(new PayMapItemAdapter(context, 5));
    this.delegatesManager.addDelegate(new FreeMapItemAdapter(context, 1));
    this.delegatesManager.addDelegate(new MapSectionAdapter(context, 2));
  }
}
