/*
 * Adapter for the region list; its constructor registers RegionItemAdapter as a delegate, so rows
 * use AreaBaseAdapter's layout and arrow rule.
 */
package com.sj4399.mcpetool.app.ui.adapter.person;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.data.source.entities.ContentItemEntity;

public class RegionListAdapter extends BaseRecyclerAdapter<ContentItemEntity> {
  public RegionListAdapter(RecyclerView recyclerView, Context context) {
    super(recyclerView, context, null);
    delegatesManager.addDelegate(new RegionItemAdapter(context));
  }
}
