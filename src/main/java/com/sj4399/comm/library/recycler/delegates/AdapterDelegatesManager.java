package com.sj4399.comm.library.recycler.delegates;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;

/**
 * Holds the delegates of one adapter, keyed by their view type. An item goes to the first
 * delegate, in view type order, whose isForViewType accepts it.
 */
public class AdapterDelegatesManager<T> {

    private final SparseArrayCompat<AdapterDelegate<T>> delegates = new SparseArrayCompat<>();

    /**
     * A delegate with the view type of one already added replaces it.
     */
    public AdapterDelegatesManager<T> addDelegate(@NonNull AdapterDelegate<T> delegate) {
        delegates.put(delegate.getItemViewType(), delegate);
        return this;
    }

    public SparseArrayCompat<AdapterDelegate<T>> getDelegates() {
        return delegates;
    }

    public int getItemViewType(@NonNull T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            AdapterDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegate.getItemViewType();
            }
        }
        throw new IllegalArgumentException("No delegate found for item at position " + position + ": " + item);
    }

    @NonNull
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate<T> delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("No delegate found for view type " + viewType);
        }
        return delegate.onCreateViewHolder(parent);
    }

    public void onBindViewHolder(@NonNull T item, int position, @NonNull BaseRecyclerViewHolder holder) {
        AdapterDelegate<T> delegate = delegates.get(holder.getItemViewType());
        if (delegate == null) {
            throw new IllegalArgumentException("No delegate found for view type " + holder.getItemViewType());
        }
        delegate.onBindViewHolder(item, position, holder);
    }
}
