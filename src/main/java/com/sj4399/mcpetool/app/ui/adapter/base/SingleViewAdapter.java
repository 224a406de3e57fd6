/*
 * Shows one ready-made View as a fixed row. The constructor takes that view's Context and the item
 * type -1, which getItemViewType also returns, and onCreateViewHolder wraps the same view rather
 * than inflating a layout.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;

/**
 * 静态单个View
 */
public abstract class SingleViewAdapter<T> extends BaseItemAdapter<T> {
    protected View itemView;

    public SingleViewAdapter(View itemView) {
        super(itemView.getContext(), -1);
        this.itemView = itemView;
    }

    @Override
    public int getItemViewType() {
        return -1;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        // Each call wraps the single itemView instance, so getItemViewLayout's 0 is never inflated
        // here.
        return new BaseRecyclerViewHolder(itemView);
    }

    @Override
    public int getItemViewLayout() {
        return 0;
    }

    /**
     * Left empty because the row's content already lives in itemView.
     */
    @Override
    public void onBindViewHolder(@NonNull T item, int position, @NonNull BaseRecyclerViewHolder holder) {
    }

}
