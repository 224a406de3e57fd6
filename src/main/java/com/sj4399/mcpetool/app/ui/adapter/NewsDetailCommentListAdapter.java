/*
 * Adapter for a news detail page's comment list that also supplies divider paint and margins to a
 * horizontal divider decoration. Rows come from two delegates: comment items under number 1 and
 * comment replies under number 2. Every divider is inset 17 dp on both sides and drawn as a
 * 1-pixel line in the color_default_banner colour.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.recycler.decorations.FlexibleDividerDecoration;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.comment.CommentItemDelegate;
import com.sj4399.mcpetool.app.ui.adapter.comment.ResourceDetailCommentReplyDelegate;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class NewsDetailCommentListAdapter extends BaseRecyclerAdapter<DisplayItem> implements FlexibleDividerDecoration.PaintProvider, HorizontalDividerItemDecoration.MarginProvider {

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only defers to the base class.
        return super.onCreateViewHolder(parent, viewType);
    }

    public NewsDetailCommentListAdapter(RecyclerView recyclerView, Context context,String tag) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new CommentItemDelegate(context, 1));
        delegatesManager.addDelegate(new ResourceDetailCommentReplyDelegate(context, 2));
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Converted from dp on each call, so the inset scales with screen density; both sides use
        // the same 17 dp.
        return DensityUtils.dp2px(mContext, 17.0F);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return DensityUtils.dp2px(mContext, 17.0F);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // A new Paint is built for every divider request.
        Paint paint = new Paint();
        paint.setColor(ResourceUtils.getColorCompat(R.color.color_default_banner));
        paint.setStrokeWidth(1f);//设置笔画的宽度
        return paint;
    }
}
