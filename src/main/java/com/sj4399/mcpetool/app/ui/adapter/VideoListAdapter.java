package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.video.VideoListDelegate;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;

public class VideoListAdapter extends BaseRecyclerAdapter<VideoEntity> {
    public VideoListAdapter(RecyclerView recyclerView, Context context) {
        // Rows are drawn by the VideoListDelegate added below. The third super argument is passed
        // as null.
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new VideoListDelegate(context));
    }
}
