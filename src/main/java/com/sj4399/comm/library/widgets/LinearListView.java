/*
 * Lays out every item of a ListAdapter as a child of a vertical LinearLayout, with no scrolling or
 * view recycling. Every setter and every adapter change notice leads to rebuild, which clears all
 * children and then adds the header, the rows with dividers between them, and the footer, in that
 * order. Row views are requested fresh from the adapter each time, and click listeners are
 * attached per row with its index captured.
 */
package com.sj4399.comm.library.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A vertical LinearLayout that shows every row of a ListAdapter at once, for short lists inside a
 * scrolling page. Rows are rebuilt whenever the adapter reports a change. An optional header
 * comes first and footer last; a divider layout goes between rows. Positions passed to the
 * listeners are data positions (header not counted).
 */
public class LinearListView extends LinearLayout {

    private ListAdapter mAdapter;
    private View mHeaderView;
    private View mFooterView;
    private int mDividerLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Registered only on the current adapter; both notices redraw everything, since there is no
     * partial update.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public LinearListView(Context context) {
        this(context, null);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        rebuild();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        rebuild();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        rebuild();
    }

    /**
     * A layout inflated between each two rows; 0 for none.
     */
    public void setDividerView(int layoutRes) {
        mDividerLayout = layoutRes;
        rebuild();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Rebuilding is what binds the new listener to the rows already shown; without it only
        // rows built later would get it.
        rebuild();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (mHeaderView != null) {
            // The header may still have a parent elsewhere, and addView throws for a view that
            // already has one, so it is detached first.
            detach(mHeaderView);
            addView(mHeaderView);
        }
        if (mAdapter != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // Dividers go only between rows: 3 rows get 2 dividers, and there are none when
                // the layout id is 0.
                if (i > 0 && mDividerLayout != 0) {
                    addView(inflater.inflate(mDividerLayout, this, false));
                }
                // A null convertView means the adapter builds a new row each time; the previous
                // rows were dropped by removeAllViews.
                View row = mAdapter.getView(i, null, this);
                bindListeners(row, i);
                addView(row);
            }
        }
        if (mFooterView != null) {
            detach(mFooterView);
            addView(mFooterView);
        }
    }

    private void bindListeners(final View row, final int position) {
        if (mOnItemClickListener != null) {
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is fetched at click time, so it is whatever the adapter holds at
                    // the captured position at that moment.
                    mOnItemClickListener.onItemClick(mAdapter.getItem(position), v, position);
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            row.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemLongClickListener.onItemLongClick(mAdapter.getItem(position), v, position);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Object item, View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(Object item, View view, int position);
    }
}
