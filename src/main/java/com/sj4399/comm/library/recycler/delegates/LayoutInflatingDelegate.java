/*
 * Creates holders by inflating the layout resource named by the subclass's getItemViewLayout,
 * leaving subclasses to decide which items they take and how to bind them. The inflater is
 * obtained once from the context given at construction.
 */
package com.sj4399.comm.library.recycler.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;

public abstract class LayoutInflatingDelegate<T> extends ViewTypeDelegate<T> {

    protected LayoutInflater mLayoutInflater;
    protected Context mContext;

    public LayoutInflatingDelegate(Context context, int viewType) {
        super(viewType);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false lets the row's layout params be built for that
        // parent while the RecyclerView does the attaching itself.
        BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(mLayoutInflater.inflate(getItemViewLayout(), parent, false));
        return holder;
    }

    public abstract int getItemViewLayout();

}
