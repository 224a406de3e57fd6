/*
 * Base for shop grids. It spans header-type rows across the full grid width, one span per ordinary
 * item, and it serves as paint, visibility and margin provider for horizontal divider decorations.
 * Subclasses pass the column count and register their delegates.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sj4399.comm.library.recycler.decorations.FlexibleDividerDecoration;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.util.ResourceUtils;

public abstract class AssetShopBaseAdapter<DisplayItem> extends BaseRecyclerAdapter<DisplayItem> implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {
    /**
     * Items per row. It is used only to find the position whose divider is drawn transparent.
     */
    protected int itemHorizonCount = 2;

    public AssetShopBaseAdapter(RecyclerView recyclerView, Context context, int itemHorizonCount) {
        super(recyclerView, context, null);
        this.itemHorizonCount = itemHorizonCount;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // The lookup is installed only when the manager is a GridLayoutManager, so other
            // layout managers keep their own sizing.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    Logger.debug("DressupShopAdapter", "position=" + position + ";viewType=" + getItemViewType(position));
                    // View type 1 takes one span; type 0 and any type above 1 take the whole row.
                    // With 3 spans, a type 0 header fills a row and type 1 items sit three to a
                    // row.
                    return (getItemViewType(position) == 0 || getItemViewType(position) > 1) ?
                            gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint p = new Paint();
        // Integer division picks a single position that gets a transparent, zero-width divider.
        // With 7 items and 2 per row, 7 / 2 = 3, so position 3 is invisible and every other
        // position gets a 1 px line in bg_skin_icon_white.
        if (getItemCount() / itemHorizonCount != position) {
            p.setColor(ResourceUtils.getColorCompat(R.color.bg_skin_icon_white));
            p.setStrokeWidth(1f);
        } else {
            p.setColor(ResourceUtils.getColorCompat(R.color.transparent));
            p.setStrokeWidth(0f);
        }
        Logger.debug("adapterlogcount", getItemCount() + "    position  :  " + position);
        return p;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Position 0 never gets a divider, whatever dividerPaint would return for it.
        return position == 0;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Both side margins are 16 dp, converted to pixels for the current screen density.
        return DensityUtils.dp2px(mContext, 16f);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return DensityUtils.dp2px(mContext, 16f);
    }
}
