/*
 * List delegate for free maps among MapEntity items: it binds a row through the inherited bindItem
 * after the base bind. It skips MapPayEntity instances, which are handled by the pay adapters.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;

public class FreeEntityAdapter extends MapItemDelegate<MapEntity> {
    public FreeEntityAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }



    @Override
    public boolean isForViewType(@NonNull MapEntity item, int position) {
        // Paid entries are subclasses of MapEntity, so they must be excluded explicitly or this
        // delegate would claim them too.
        return !(item instanceof MapPayEntity);
    }

    @Override
    public void onBindViewHolder(@NonNull MapEntity map, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The base bind runs first; bindItem then fills the row fields.
        super.onBindViewHolder(map, position, holder);

        bindItem(holder, map);
    }
}
