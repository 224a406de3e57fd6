/*
 * Binds every item it is given as a NewsItemEntity, under view type 0, using NewsBaseDelegate's
 * normal layout and its bindNewsItem to fill title, date and icon.
 */
package com.sj4399.mcpetool.app.ui.adapter.news;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;

/**
 * 咨询item
 */

public class NewsListDelegate extends NewsBaseDelegate {
    public NewsListDelegate(Context context) {
        super(context, 0);
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        // matchesItem accepts everything, so the list this delegate serves must hold only
        // NewsItemEntity items, or the cast throws ClassCastException.
        return matchesItem((NewsItemEntity) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindItem((NewsItemEntity) item, position, holder);
    }

    public boolean matchesItem(@NonNull NewsItemEntity item, int position) {
        return true;
    }

    public void bindItem(@NonNull NewsItemEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The base bind runs first, and bindNewsItem then fills the fields shared by news rows.
        super.onBindViewHolder(item, position, holder);
        bindNewsItem(holder, item);
    }
}
