package com.sj4399.comm.library.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items, with the click listener types of the library's lists. The item
 * listeners get the clicked row and its data position.
 */
public abstract class BaseSimpleRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;

    protected OnItemClickListener<T> mOnItemClickListener;
    protected OnItemLongClickListener<T> mOnItemLongClickListener;
    protected OnMultiItemClickListener<T> mOnMultiItemClickListener;

    public BaseSimpleRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        // A given list is used as it is, so the caller's later changes show after a notify.
        mDatas = data == null ? new ArrayList<T>() : data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnMultiItemClickListener(OnMultiItemClickListener<T> listener) {
        mOnMultiItemClickListener = listener;
    }

    public List<T> getData() {
        return mDatas;
    }

    /** The number of data items, without any footer. */
    public int getCount() {
        return mDatas.size();
    }

    public T getItemInPosition(int position) {
        return mDatas.get(position);
    }

    /**
     * Makes the row report clicks and long clicks to the item listeners, when they are set. Done
     * after the row is bound, so it takes over a click listener the binding set on the row.
     */
    protected void bindItemListeners(final BaseRecyclerViewHolder holder, final T item, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(v, item, adapterPosition);
                    }
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (mOnItemLongClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        mOnItemLongClickListener.onItemLongClick(v, item, adapterPosition);
                    }
                    return true;
                }
            });
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, T item, int position);
    }

    /**
     * For rows with several clickable views: view is the one clicked, viewType the row's type.
     */
    public interface OnMultiItemClickListener<T> {
        void onMultiItemClick(View view, T item, int viewType, int position);
    }
}
