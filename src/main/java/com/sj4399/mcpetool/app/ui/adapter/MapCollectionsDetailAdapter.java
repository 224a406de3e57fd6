/*
 * Renders a map collection's detail list from DisplayItem rows. A header delegate, a free map item
 * delegate and a paid map item delegate are built with the public type constants, so other code
 * can refer to the same numbers.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.CollectHeaderAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.MapItemAdapter;
import com.sj4399.mcpetool.app.ui.adapter.map.PayMapItemAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class MapCollectionsDetailAdapter extends BaseRecyclerAdapter<DisplayItem> {
  /**
   * Public so callers can use the same numbers 0, 1 and 2 that the constructor passes to the three
   * delegates.
   */
  public static final int MAP_DETAIL_TYPE_HEADER = 0;
  public static final int MAP_DETAIL_TYPE_NORMAL = 1;
  public static final int MAP_DETAIL_TYPE_PAY_NORMAL = 2;

  public MapCollectionsDetailAdapter(RecyclerView recyclerView, Context context) {
    super(recyclerView, context, null);
    this.delegatesManager.addDelegate(new CollectHeaderAdapter(context, MAP_DETAIL_TYPE_HEADER));
    this.delegatesManager.addDelegate(new MapItemAdapter(context, MAP_DETAIL_TYPE_NORMAL));
    this.delegatesManager.addDelegate(new PayMapItemAdapter(context, MAP_DETAIL_TYPE_PAY_NORMAL));
  }

}
