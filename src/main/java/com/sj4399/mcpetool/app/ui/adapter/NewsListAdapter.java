/*
 * Adapter for a plain news list of NewsItemEntity rows, all drawn by a single NewsListDelegate
 * registered in the constructor without a number argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.news.NewsListDelegate;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;

public class NewsListAdapter extends BaseRecyclerAdapter<NewsItemEntity> {

    public NewsListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new NewsListDelegate(context));
    }
}
