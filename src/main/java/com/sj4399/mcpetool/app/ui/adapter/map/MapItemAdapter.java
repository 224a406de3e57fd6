/*
 * List delegate for free map rows in a mixed DisplayItem list. It accepts MapEntity objects that
 * are not MapPayEntity, and binds a row by setting its click listener, filling fields with
 * bindItem and then running the base bind.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;

public class MapItemAdapter extends MapItemDelegate<DisplayItem> {
    public MapItemAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public boolean isForViewType(@NonNull DisplayItem item, int position){
        // The second check keeps paid maps, which also pass the MapEntity check, out of this
        // delegate.
        return item instanceof MapEntity && !(item instanceof MapPayEntity);
    }

    @Override
    public void onBindViewHolder(@NonNull DisplayItem t, int position, @NonNull BaseRecyclerViewHolder holder) {
        // Unlike FreeMapItemAdapter, the base bind is also called, and only after the click
        // listener and fields are set.
        setClickListener(holder.itemView, t, position);
        final MapEntity map = (MapEntity) t;
        bindItem(holder, map);

        super.onBindViewHolder(t, position, holder);
    }
}
