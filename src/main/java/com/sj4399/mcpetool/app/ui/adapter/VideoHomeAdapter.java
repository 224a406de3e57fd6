/*
 * Recycler adapter over DisplayItem entries with two delegates. VideoHeaderHolderDelegate is given
 * the caller's headView rather than a context, and VideoHomeModuleDelegate is built from the
 * context. Neither receives an integer argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.video.VideoHeaderHolderDelegate;
import com.sj4399.mcpetool.app.ui.adapter.video.VideoHomeModuleDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class VideoHomeAdapter extends BaseRecyclerAdapter<DisplayItem> {

    public static final int VIEW_TYPE_NORMAL = 1;

    public VideoHomeAdapter(RecyclerView recyclerView, Context context, View headView) {
        super(recyclerView, context, null);

        delegatesManager.addDelegate(new VideoHeaderHolderDelegate(headView));
        delegatesManager.addDelegate(new VideoHomeModuleDelegate(context));

    }
}
