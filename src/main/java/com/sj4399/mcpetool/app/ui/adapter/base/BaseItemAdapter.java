package com.sj4399.mcpetool.app.ui.adapter.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.recycler.delegates.LayoutInflatingDelegate;

/**
 * Base of the list delegates: binding a row makes the whole row report clicks to the
 * multi-item listener that the adapter hands to every delegate.
 */
public abstract class BaseItemAdapter<T> extends LayoutInflatingDelegate<T> {

    public BaseSimpleRecyclerAdapter.OnMultiItemClickListener<T> mOnMultiItemClickListener;

    public BaseItemAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T item, int position, @NonNull BaseRecyclerViewHolder holder) {
        setClickListener(holder.itemView, item, position);
    }

    /**
     * Reports clicks on the view to the multi-item listener, with this delegate's view type.
     */
    @SuppressWarnings("unchecked")
    protected void setClickListener(View view, final Object item, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMultiItemClickListener != null) {
                    mOnMultiItemClickListener.onMultiItemClick(v, (T) item, viewType, position);
                }
            }
        });
    }
}
