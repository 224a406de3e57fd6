package com.sj4399.mcpetool.app.widget.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener of a list with a LinearLayoutManager: after each scroll it reports the first
 * visible position, and the first visible position with the visible and total counts.
 */
public abstract class RecyclerViewScrollerListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            onScrollToPosition(first);
            onScrollToPosition(first, last - first + 1, layoutManager.getItemCount());
        }
    }

    public abstract void onScrollToPosition(int firstVisibleItem);

    public abstract void onScrollToPosition(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
