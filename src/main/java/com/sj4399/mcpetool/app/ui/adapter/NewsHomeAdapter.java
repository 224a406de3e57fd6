/*
 * Adapter for the news home list. It registers three row delegates and tells a horizontal divider
 * decoration, by position, which dividers to hide and how far to indent them. These rules use
 * fixed position numbers rather than row types, so they shift if rows are added above them.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.comm.library.recycler.decorations.FlexibleDividerDecoration;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.news.NewsBannerDelegate;
import com.sj4399.mcpetool.app.ui.adapter.news.NewsChangeDelegate;
import com.sj4399.mcpetool.app.ui.adapter.news.NewsHomeDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class NewsHomeAdapter extends BaseRecyclerAdapter<DisplayItem> implements FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {
    public static final int VIEW_TYPE_NORMAL_ITEM=1;
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_FAQ=2;

    public NewsHomeAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        // The banner delegate is registered under VIEW_TYPE_FAQ (2), and the change delegate under
        // VIEW_TYPE_HEADER (0).
        delegatesManager.addDelegate(new NewsBannerDelegate(context,VIEW_TYPE_FAQ));
        delegatesManager.addDelegate(new NewsChangeDelegate(context, VIEW_TYPE_HEADER));
        delegatesManager.addDelegate(new NewsHomeDelegate(context, VIEW_TYPE_NORMAL_ITEM));
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Dividers are hidden for positions 0, 1 and 7 and shown for all others.
        if(position<2){
            return  true;
        }
        if(position==7){
            return true;
        }else {
            return  false;
        }
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Indent is 0 for positions 6 to 8 and from 12 on, otherwise 30. For example, position 5
        // gets 30, 7 gets 0, 10 gets 30 and 12 gets 0.
        if((position>=6&&position<=8)||position>=12){
            return 0;
        }
        return 30;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }
}
