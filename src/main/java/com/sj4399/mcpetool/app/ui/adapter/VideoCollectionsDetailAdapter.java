/*
 * Recycler adapter over DisplayItem entries that pairs MapCollectHeaderDelegate and
 * VideoNormalDelegate, both from the video package, built with the public constants below.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.video.MapCollectHeaderDelegate;
import com.sj4399.mcpetool.app.ui.adapter.video.VideoNormalDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class VideoCollectionsDetailAdapter extends BaseRecyclerAdapter<DisplayItem> {

    /**
     * These have the same values as SkinCollectionsDetailAdapter's header and normal constants, 0
     * and 1.
     */
    public static final int MAP_DETAIL_TYPE_HEADER = 0;
    public static final int MAP_DETAIL_TYPE_NORMAL = 1;

    public VideoCollectionsDetailAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);

        delegatesManager.addDelegate(new MapCollectHeaderDelegate(context, MAP_DETAIL_TYPE_HEADER));
        delegatesManager.addDelegate(new VideoNormalDelegate(context, MAP_DETAIL_TYPE_NORMAL));
    }
}
