/*
 * Binds paid map rows in a mixed DisplayItem list. It claims MapPayEntity items, attaches the row
 * click listener and then fills the row through BasePayMapAdapter.bindPayEntity.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;

public class PayMapItemAdapter extends BasePayMapAdapter<DisplayItem> {
    public PayMapItemAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public boolean isForViewType(@NonNull DisplayItem item, int position){
        // Other DisplayItem types, including free MapEntity rows, are left to the other delegates.
        return item instanceof MapPayEntity;
    }

    @Override
    public void onBindViewHolder(@NonNull DisplayItem t, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The base onBindViewHolder is not called; the click listener is attached directly before
        // the cast and the bind.
        setClickListener(holder.itemView, t, position);

        MapPayEntity entity = (MapPayEntity) t;

        bindPayEntity(holder, entity);
    }
}
