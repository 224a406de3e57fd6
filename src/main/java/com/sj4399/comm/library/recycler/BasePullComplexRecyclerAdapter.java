package com.sj4399.comm.library.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sj4399.comm.library.R;
import com.sj4399.comm.library.recycler.delegates.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows come from delegates (one per view type, see AdapterDelegatesManager),
 * with footer views after the data and paging by load-more.
 * <p>
 * Load-more: while setCanLoadMore(true) is in force, scrolling to the last row shows the loading
 * footer and calls onLoadMoreListener.onLoadmore once; the page's arrival ends with
 * loadMoreCompleted (hides the footer), showNoMore (the footer says there is no more) or
 * showError (the footer offers a retry on click).
 * <p>
 * A footer's view type is its hashCode, so footers never take a delegate's type.
 */
public class BasePullComplexRecyclerAdapter<T> extends BaseSimpleRecyclerAdapter<T> {

    private static final int STATE_HIDDEN = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_ERROR = 3;

    protected AdapterDelegatesManager<T> delegatesManager = new AdapterDelegatesManager<>();
    protected List<View> footers = new ArrayList<>();
    protected RecyclerView mRecyclerView;

    private onLoadMoreListener mOnLoadMoreListener;
    private boolean canLoadMore = false;
    private int footerState = STATE_HIDDEN;
    private View loadMoreFooter;
    private ProgressBar footerProgress;
    private TextView footerText;

    public BasePullComplexRecyclerAdapter(RecyclerView rv, Context context, List<T> data) {
        super(context, data);
        mRecyclerView = rv;
        if (rv != null) {
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && isLastRowVisible(recyclerView)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setOnLoadMoreListener(onLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * Turning load-more on also drops a "no more" or error footer left from the last page.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        if (canLoadMore && (footerState == STATE_NO_MORE || footerState == STATE_ERROR)) {
            hideFooter();
        }
    }

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    /** Hides the loading footer; a "no more" or error footer stays. */
    public void loadMoreCompleted() {
        if (footerState == STATE_LOADING) {
            hideFooter();
        }
    }

    public void showNoMore() {
        showFooter(STATE_NO_MORE);
    }

    public void showError() {
        showFooter(STATE_ERROR);
    }

    // <editor-fold desc="data">

    /** Replaces all items. */
    public void refresh(List<T> items) {
        if (items != mDatas) {
            mDatas.clear();
            if (items != null) {
                mDatas.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    /** Appends a page of items. */
    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = mDatas.size();
        mDatas.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** Inserts one item at a data position. */
    public void addTo(int position, T item) {
        mDatas.add(position, item);
        notifyItemInserted(position);
    }

    // </editor-fold>

    // <editor-fold desc="adapter">

    @Override
    public int getItemCount() {
        return mDatas.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mDatas.size()) {
            return footers.get(position - mDatas.size()).hashCode();
        }
        return delegatesManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (View footer : footers) {
            if (footer.hashCode() == viewType) {
                // The footer view is one instance: it moves into a fresh frame for each holder,
                // as a holder's view must not be attached when it is created.
                if (footer.getParent() != null) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                FrameLayout frame = new FrameLayout(parent.getContext());
                frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                frame.addView(footer);
                return new BaseRecyclerViewHolder(frame);
            }
        }
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (position >= mDatas.size()) {
            return;
        }
        T item = mDatas.get(position);
        delegatesManager.onBindViewHolder(item, position, holder);
        bindItemListeners(holder, item, position);
    }

    /**
     * In a grid a footer takes the whole row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position >= mDatas.size() ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    // </editor-fold>

    // <editor-fold desc="load-more footer">

    private boolean isLastRowVisible(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int last = -1;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        }
        return last >= 0 && last >= getItemCount() - 1;
    }

    private void startLoadMore() {
        if (!canLoadMore || mOnLoadMoreListener == null || footerState != STATE_HIDDEN) {
            return;
        }
        showFooter(STATE_LOADING);
        mOnLoadMoreListener.onLoadmore();
    }

    private void ensureFooterView() {
        if (loadMoreFooter != null) {
            return;
        }
        loadMoreFooter = LayoutInflater.from(mContext).inflate(R.layout.xm_view_load_more_footer, null);
        loadMoreFooter.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerProgress = (ProgressBar) loadMoreFooter.findViewById(R.id.xm_progress_load_more);
        footerText = (TextView) loadMoreFooter.findViewById(R.id.xm_text_load_more);
        loadMoreFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the error footer reacts: it retries the page.
                if (footerState == STATE_ERROR && mOnLoadMoreListener != null) {
                    showFooter(STATE_LOADING);
                    mOnLoadMoreListener.onLoadmore();
                }
            }
        });
    }

    private void showFooter(int state) {
        ensureFooterView();
        footerState = state;
        footerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        if (state == STATE_LOADING) {
            footerText.setText(R.string.xm_load_more_loading);
        } else if (state == STATE_NO_MORE) {
            footerText.setText(R.string.xm_load_more_no_more);
        } else {
            footerText.setText(R.string.xm_load_more_error);
        }
        if (!footers.contains(loadMoreFooter)) {
            footers.add(loadMoreFooter);
            notifyItemInserted(mDatas.size() + footers.size() - 1);
        }
    }

    private void hideFooter() {
        footerState = STATE_HIDDEN;
        int index = loadMoreFooter == null ? -1 : footers.indexOf(loadMoreFooter);
        if (index >= 0) {
            footers.remove(index);
            notifyItemRemoved(mDatas.size() + index);
        }
    }

    // </editor-fold>

    public interface onLoadMoreListener {
        void onLoadmore();
    }
}
