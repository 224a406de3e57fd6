/*
 * Renders the header row of the skin collections screen for SkinCollectHeaderEntity items. The
 * generic overrides forward to matchesCollectHeader and bindCollectHeader. The layout and the
 * header filling come from CollectionHeaderAdapter, because getItemViewLayout is not overridden
 * here.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.app.ui.adapter.base.CollectionHeaderAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.SkinCollectHeaderEntity;

/**
 * 皮肤收藏资讯header
 */
public class SkinCollectHeaderDelegate extends CollectionHeaderAdapter {

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matchesCollectHeader((DisplayItem) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindCollectHeader((DisplayItem) item, position, holder);
    }

    public SkinCollectHeaderDelegate(Context context, int type) {
        super(context, type);
    }

    public boolean matchesCollectHeader(@NonNull DisplayItem item, int position) {
        return item instanceof SkinCollectHeaderEntity;
    }

    public void bindCollectHeader(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // Base binding runs first, then the inherited bindHeader fills the header from the entity.
        super.onBindViewHolder(item, position, holder);
        SkinCollectHeaderEntity entity = (SkinCollectHeaderEntity) item;
        bindHeader(holder, entity);
    }
}
