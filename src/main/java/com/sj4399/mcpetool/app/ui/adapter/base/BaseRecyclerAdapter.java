/*
 * Pull-to-load recycler adapter. Whenever a multi-item click listener is set, it also assigns that
 * listener to every delegate registered with the delegate manager, so all item delegates report
 * clicks to the same listener.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.recycler.delegates.AdapterDelegate;

import java.util.List;

public class BaseRecyclerAdapter<T> extends BasePullComplexRecyclerAdapter<T> {

    public BaseRecyclerAdapter(RecyclerView rv, Context context, List<T> data) {
        super(rv, context, data);
    }

    @Override
    public void setOnMultiItemClickListener(BaseSimpleRecyclerAdapter.OnMultiItemClickListener<T> onMultiItemClickListener) {
        super.setOnMultiItemClickListener(onMultiItemClickListener);
        // Every registered delegate must be a BaseItemAdapter, or the cast throws
        // ClassCastException. Delegates added after this call do not receive the listener.
        SparseArrayCompat<AdapterDelegate<T>> delegates = delegatesManager.getDelegates();
        final int delegateSize = delegates.size();
        for (int i = 0; i < delegateSize; i++) {
            AdapterDelegate<T> delegate = delegates.valueAt(i);
            BaseItemAdapter<T> entityDelegate = (BaseItemAdapter<T>) delegate;
            entityDelegate.mOnMultiItemClickListener = onMultiItemClickListener;
        }
    }
}
