/*
 * Builds a RecyclerView adapter for notice lists that mixes six row delegates over DisplayItem
 * items. The base adapter's delegatesManager picks among them; this class only registers them,
 * once, in its constructor.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.mcmessage.AssistanceNoticeAdapter;
import com.sj4399.mcpetool.app.ui.adapter.mcmessage.AtNoticeAdapter;
import com.sj4399.mcpetool.app.ui.adapter.mcmessage.FeedbackNoticeAdapter;
import com.sj4399.mcpetool.app.ui.adapter.mcmessage.LikeNoticeAdapter;
import com.sj4399.mcpetool.app.ui.adapter.mcmessage.McMessageNoticeDelegate;
import com.sj4399.mcpetool.app.ui.adapter.mcmessage.MomentsCommentAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class McNoticeListAdapter extends BaseRecyclerAdapter<DisplayItem> {

    public McNoticeListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);

        // Registration runs after super has set up delegatesManager. Each delegate gets a distinct
        // number from 0 to 5, so a new delegate needs a number not already in use.
        delegatesManager.addDelegate(new McMessageNoticeDelegate(context, 0));
        delegatesManager.addDelegate(new FeedbackNoticeAdapter(context, 1));
        delegatesManager.addDelegate(new AssistanceNoticeAdapter(context, 2));
        delegatesManager.addDelegate(new LikeNoticeAdapter(context, 3));
        delegatesManager.addDelegate(new AtNoticeAdapter(context, 4));
        delegatesManager.addDelegate(new MomentsCommentAdapter(context, 5));

    }

}
