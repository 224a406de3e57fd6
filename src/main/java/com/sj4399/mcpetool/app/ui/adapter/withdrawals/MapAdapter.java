/*
 * Concrete map list adapter: it accepts every MapEntity and, on bind, first runs the base class
 * binding and then MapBaseAdapter.bindEntity to fill the row.
 */
package com.sj4399.mcpetool.app.ui.adapter.withdrawals;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

public class MapAdapter extends MapBaseAdapter<MapEntity> {

    @Override
    public boolean isForViewType(@NonNull MapEntity item, int position) {
        return accepts(item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull MapEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindItem(item, position, holder);
    }

    public MapAdapter(Context context) {
        super(context,0);
    }

    public boolean accepts(@NonNull MapEntity item, int position) {return true;}

    public void bindItem(@NonNull MapEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // Calls the inherited onBindViewHolder, not this class's override, so control does not
        // loop back into bindItem.
        super.onBindViewHolder(item,position,holder);
        bindEntity(holder,item);
    }
}
