/*
 * Shows three parts as one list: header views at the top, the wrapped adapter's items, then one
 * footer row while mShowMore is set. View types tell them apart: a header gets Integer.MIN_VALUE
 * plus its index, the footer a fixed type above that, and inner rows keep the inner adapter's own
 * types. Binding the footer asks the listener for more, with mLoading stopping repeats until the
 * inner adapter reports a full change or an insertion, or until the footer is shown or hidden
 * again. Every inner change reaches the list as a full refresh.
 */
package com.sj4399.mcpetool.app.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.mcpetool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter with header views above it and a "loading more" row below it. When the
 * loading row comes into view the load-more listener is called (autoLoad true); a tap on it
 * asks again (autoLoad false).
 */
public class FooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types count up from here, so they stay apart from the footer type while there are
     * fewer than 1000 headers and the inner adapter uses no types in this range.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1000;

    public interface OnLoadMoreListener {
        void onLoadMore(boolean autoLoad);
    }

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mShowMore;
    private boolean mLoading;

    @SuppressWarnings("rawtypes")
    public FooterRecyclerAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Inner positions are shifted by the header count, so each inner notification becomes a
        // full refresh here; only a full change or an insertion also clears mLoading, letting the
        // next footer bind ask again.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mLoading = false;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mLoading = false;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Shows the loading row (there is more to load).
     */
    public void showMoreLoading() {
        mShowMore = true;
        mLoading = false;
        notifyDataSetChanged();
    }

    /**
     * Hides the loading row (nothing more to load).
     */
    public void hideMoreView() {
        mShowMore = false;
        mLoading = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 2 headers, 10 inner items and the footer shown give 13 rows.
        return mHeaderViews.size() + mInnerAdapter.getItemCount() + (mShowMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            // Each header gets its own type so onCreateViewHolder can find its view from the type
            // alone: header 1 gets Integer.MIN_VALUE + 1.
            return TYPE_HEADER_BASE + position;
        }
        int innerPosition = position - mHeaderViews.size();
        if (innerPosition < mInnerAdapter.getItemCount()) {
            return mInnerAdapter.getItemViewType(innerPosition);
        }
        // Reached only for the extra last row that mShowMore adds.
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
            View header = mHeaderViews.get(viewType - TYPE_HEADER_BASE);
            // A view can have only one parent, so the header is taken out of any earlier holder's
            // parent before it is handed out again.
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new SimpleHolder(header);
        }
        if (viewType == TYPE_FOOTER) {
            View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.mc4399_view_load_more_footer, parent, false);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap passes autoLoad false, which skips the mLoading check, so it asks
                    // again even while a load is running.
                    requestMore(false);
                }
            });
            return new SimpleHolder(footer);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            // Binding the footer means it is coming into view; that is what starts an automatic
            // request.
            requestMore(true);
            return;
        }
        // Header views are shown as they are; there is nothing to bind.
        if (position < mHeaderViews.size()) {
            return;
        }
        // The inner adapter gets its own position, with the headers subtracted.
        mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
    }

    private void requestMore(boolean autoLoad) {
        // Automatic requests are dropped while mLoading is set; manual ones go through whenever a
        // listener is set. Either way mLoading is set before the listener runs.
        if ((!autoLoad || !mLoading) && mLoadMoreListener != null) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(autoLoad);
        }
    }

    private static class SimpleHolder extends RecyclerView.ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }
}
