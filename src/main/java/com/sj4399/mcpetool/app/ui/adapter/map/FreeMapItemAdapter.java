/*
 * List delegate for free maps in a mixed DisplayItem list: it claims plain MapEntity objects,
 * excluding MapPayEntity. It binds the row with the inherited bindItem.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;

public class FreeMapItemAdapter extends MapItemDelegate<DisplayItem> {
    public FreeMapItemAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public boolean isForViewType(@NonNull DisplayItem item, int position){
        // Both checks are needed, because MapPayEntity passes the MapEntity check.
        return item instanceof MapEntity && !(item instanceof MapPayEntity);
    }

    @Override
    public void onBindViewHolder(@NonNull DisplayItem t, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The base onBindViewHolder is not called here. The row's click listener is attached
        // directly before the fields are bound.
        setClickListener(holder.itemView, t, position);
        bindItem(holder, (MapEntity) t);
    }
}
