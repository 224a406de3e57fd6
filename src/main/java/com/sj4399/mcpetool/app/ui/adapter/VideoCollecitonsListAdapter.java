/*
 * Recycler adapter over ResourceCollectionsListEntity.ResourceCollectionItemEntity items with one
 * delegate, ResourceCollectionsDelegate from the video package. SkinCollectionsListAdapter handles
 * the same item type with SkinCollectionDelegate instead.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.video.ResourceCollectionsDelegate;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;

public class VideoCollecitonsListAdapter extends BaseRecyclerAdapter<ResourceCollectionsListEntity.ResourceCollectionItemEntity> {
    public VideoCollecitonsListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new ResourceCollectionsDelegate(context));
    }
}
