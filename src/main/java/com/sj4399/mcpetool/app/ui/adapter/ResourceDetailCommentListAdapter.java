/*
 * Recycler adapter for DisplayItem comment entries, with CommentItemDelegate built with 0 and
 * ResourceDetailCommentReplyDelegate built with 1. It also implements the PaintProvider and
 * MarginProvider callbacks, so it can supply the look of a horizontal divider decoration. Each
 * callback takes a position but returns the same value for every position.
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
import com.sj4399.mcpetool.app.ui.adapter.comment.CommentItemDelegate;
import com.sj4399.mcpetool.app.ui.adapter.comment.ResourceDetailCommentReplyDelegate;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class ResourceDetailCommentListAdapter extends BaseRecyclerAdapter<DisplayItem>
        implements FlexibleDividerDecoration.PaintProvider,
        HorizontalDividerItemDecoration.MarginProvider {

    public ResourceDetailCommentListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new CommentItemDelegate(context, 0));
        delegatesManager.addDelegate(new ResourceDetailCommentReplyDelegate(context, 1));

    }

    /**
     * Both margins pass the same 17.0 value through DensityUtils.dp2px, so the divider is inset
     * equally on each side.
     */
    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return DensityUtils.dp2px(mContext, 17.0f);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return DensityUtils.dp2px(mContext, 17.0f);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // Each call makes a new Paint with a 1-pixel stroke in the color_default_banner color.
        Paint paint = new Paint();
        paint.setColor(ResourceUtils.getColorCompat(R.color.color_default_banner));
        paint.setStrokeWidth(1.0f);
        return paint;
    }

}
