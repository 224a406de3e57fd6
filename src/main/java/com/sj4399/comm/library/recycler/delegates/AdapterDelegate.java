/*
 * Describes one kind of list row: whether it handles an item at a position, the view type number
 * it answers for, and how to create and fill its BaseRecyclerViewHolder.
 */
package com.sj4399.comm.library.recycler.delegates;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;

public interface AdapterDelegate<T> {

    boolean isForViewType(@NonNull T item, int position);

    int getItemViewType();

    @NonNull
    BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(@NonNull T item, int position, @NonNull BaseRecyclerViewHolder holder);

}
