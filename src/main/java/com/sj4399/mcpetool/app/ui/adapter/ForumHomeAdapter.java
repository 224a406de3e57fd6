/*
 * Drives a forum home list in a RecyclerView: header rows go through a title-header delegate and
 * entries through a forum item delegate, each given its own integer. The same object is also the
 * paint, visibility and margin provider for the flexible divider decorations, so the decoration
 * asks it for every divider's look.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.sj4399.comm.library.recycler.decorations.FlexibleDividerDecoration;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.home.ForumHomeItemDelegate;
import com.sj4399.mcpetool.app.ui.adapter.home.ResourceTitleHeaderDelegate;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class ForumHomeAdapter extends BaseRecyclerAdapter<DisplayItem>
        implements FlexibleDividerDecoration.PaintProvider,
        FlexibleDividerDecoration.VisibilityProvider,
        HorizontalDividerItemDecoration.MarginProvider {

    public ForumHomeAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        // Header and item delegates get 0 and 1 as their second constructor argument; the two
        // values differ, so each delegate is built with its own number.
        this.delegatesManager.addDelegate(new ResourceTitleHeaderDelegate(context, 0)); // 头部
        this.delegatesManager.addDelegate(new ForumHomeItemDelegate(context, 1)); // item
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Converted from dp on each call so the inset follows screen density; for example, 17dp
        // becomes 51px at density 3, and the right side uses the same value.
        return DensityUtils.dp2px(mContext, 17.0F);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return DensityUtils.dp2px(mContext, 17.0F);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Returning false for every position means a divider is drawn after every row, header rows
        // included.
        return false;
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // A new Paint is built on each call and does not depend on position; the stroke width of 1
        // is in pixels, not dp.
        Paint paint = new Paint();
        paint.setColor(ResourceUtils.getColorCompat(R.color.bg_inventory_tab_on));
        paint.setStrokeWidth(1);

        return paint;
    }

}
