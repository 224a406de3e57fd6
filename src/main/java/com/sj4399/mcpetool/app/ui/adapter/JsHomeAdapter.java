/*
 * Renders the plugin home list from DisplayItem rows through three delegates: a category header,
 * display items and section rows. They are built with the integers 4, 1 and 3, and the base
 * adapter receives null as its third argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.jsplugin.JsDisplayItemAdapter;
import com.sj4399.mcpetool.app.ui.adapter.jsplugin.JsHeaderCategoryDelegate;
import com.sj4399.mcpetool.app.ui.adapter.jsplugin.JsSectionAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class JsHomeAdapter extends BaseRecyclerAdapter<DisplayItem> {
  public JsHomeAdapter(RecyclerView recyclerView, Context context, View headerView) {
    super(recyclerView, context, null);
    this.delegatesManager.addDelegate(new JsHeaderCategoryDelegate(context, 4));
    this.delegatesManager.addDelegate(new JsDisplayItemAdapter(context, 1));
    this.delegatesManager.addDelegate(new JsSectionAdapter(context, 3));
  }
}
