/*
 * Stores the view type given at construction and returns it from getItemViewType, leaving the rest
 * of AdapterDelegate to subclasses.
 */
package com.sj4399.comm.library.recycler.delegates;

public abstract class ViewTypeDelegate<T> implements AdapterDelegate<T> {

    protected int viewType;

    public ViewTypeDelegate(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
