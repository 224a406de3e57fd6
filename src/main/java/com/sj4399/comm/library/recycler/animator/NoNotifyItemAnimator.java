package com.sj4399.comm.library.recycler.animator;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Item animator without the change animation: a row updated by notifyItemChanged is rebound in
 * place instead of cross-fading, so it does not flash. Adds, removes and moves still animate.
 */
public class NoNotifyItemAnimator extends DefaultItemAnimator {

    public NoNotifyItemAnimator() {
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }
}
