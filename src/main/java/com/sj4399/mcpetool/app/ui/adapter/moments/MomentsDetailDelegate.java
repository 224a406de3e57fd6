/*
 * Moments list item delegate narrowed to the detail screen. It claims only MomentsDetailEntity
 * items, binds them with the parent list binding, and then hides the like block and its divider.
 * The generic callbacks route through the overridden isMomentsEntity and bindMomentsItem, so the
 * parent's binding runs under this narrower type test.
 */
package com.sj4399.mcpetool.app.ui.adapter.moments;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MomentsDetailEntity;

/**
 *   时刻详情适配器
 */
public class MomentsDetailDelegate extends MomentsListAdapter {

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return isMomentsEntity((DisplayItem) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindMomentsItem((DisplayItem) item, position, holder);
    }

    public MomentsDetailDelegate(Context context, int what) {
        super(context, what);
    }

    @Override
    public boolean isMomentsEntity(@NonNull DisplayItem item, int position) {
        return item instanceof MomentsDetailEntity;
    }

    @Override
    public void bindMomentsItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The parent binds everything first. Hiding afterwards means the like views end up GONE
        // whatever visibility the parent gave them.
        super.bindMomentsItem(item, position, holder);

        LinearLayout llLike = (LinearLayout) holder.findView(R.id.ll_moments_item_comments_like);
        LinearLayout llLikeDivider = (LinearLayout) holder.findView(R.id.ll_moments_item_comments_like_divider);


        llLike.setVisibility(View.GONE);
        llLikeDivider.setVisibility(View.GONE);

    }
}
