/*
 * Recycler adapter that treats position 0 as a header row of type -1 and maps every later
 * position, shifted down by one, onto data items and then footers. It also keeps a header view
 * given through addHeadView. Setting a multi-item click listener also pushes that listener into
 * every item delegate registered so far.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.recycler.delegates.AdapterDelegate;

import java.util.List;

public class BaseHeadRecyclerAdapter<T> extends BasePullComplexRecyclerAdapter<T> {
    /**
     * Starts at 1, so position 0 is typed as the header even before addHeadView is called.
     */
    private int headViewSize = 1;
    private View headView;
    private final int TYPE_HEAD = -1;

    public BaseHeadRecyclerAdapter(RecyclerView rv, Context context, List<T> data) {
        super(rv, context, data);
    }

    //添加头部View
    public void addHeadView(View head) {
        headView = head;
        headViewSize = 1;
    }

    @Override
    public void setOnMultiItemClickListener(BaseSimpleRecyclerAdapter.OnMultiItemClickListener<T> onMultiItemClickListener) {
        super.setOnMultiItemClickListener(onMultiItemClickListener);
        // Each registered delegate gets the listener in its mOnMultiItemClickListener field. Every
        // delegate must be a BaseItemAdapter, or the cast throws ClassCastException. Delegates
        // registered after this call do not receive the listener.
        SparseArrayCompat<AdapterDelegate<T>> delegates = delegatesManager.getDelegates();
        final int delegateSize = delegates.size();
        for (int i = 0; i < delegateSize; i++) {
            AdapterDelegate<T> delegate = delegates.valueAt(i);
            BaseItemAdapter<T> entityDelegate = (BaseItemAdapter<T>) delegate;
            entityDelegate.mOnMultiItemClickListener = onMultiItemClickListener;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemType;
        // Position 0 returns TYPE_HEAD. Later positions are shifted down by one, so position 1
        // maps to data index 0.
        if (headViewSize == 1 && position == 0) {
            itemType = TYPE_HEAD;
            return itemType;
        }
        position--;

        if (footers.size() != 0) {
            // After the shift, positions past the data belong to footers. With 5 items, adapter
            // position 6 becomes 5, which is footer index 0, and its view type is that footer's
            // hashCode.
            int firstFooterPosition = position - mDatas.size();
            if (firstFooterPosition >= 0) {
                return footers.get(firstFooterPosition).hashCode();
            }
        }

        // The delegate is chosen from the item at the shifted index, and the shifted position is
        // passed along, not the adapter position.
        itemType = delegatesManager.getItemViewType(mDatas.get(position), position);
        return itemType;

    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View creation is left entirely to the parent class.
        final BaseRecyclerViewHolder mHolder = super.onCreateViewHolder(parent, viewType);

        return mHolder;
    }


    /**
     * The header at position 0 is drawn for the list's first item (the local scans put a
     * placeholder there), so every item of the list has its position.
     */
    @Override
    public int getItemCount() {

        return super.getItemCount();
    }

}
