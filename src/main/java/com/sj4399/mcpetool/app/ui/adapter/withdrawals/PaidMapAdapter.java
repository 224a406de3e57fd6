/*
 * Concrete adapter for paid map records: it accepts every MapPayEntity and binds it through the
 * base class's onBindViewHolder, followed by PaidMapBaseAdapter.bindEntity.
 */
package com.sj4399.mcpetool.app.ui.adapter.withdrawals;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;

public class PaidMapAdapter extends PaidMapBaseAdapter<MapPayEntity> {

    @Override
    public boolean isForViewType(@NonNull MapPayEntity item, int position) {
        return accepts(item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull MapPayEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindItem(item, position, holder);
    }

    public PaidMapAdapter(Context context) {
        super(context,0);
    }

    public boolean accepts(@NonNull MapPayEntity item, int position) {return true;}

    public void bindItem(@NonNull MapPayEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // Targets the inherited onBindViewHolder, so this class's override, which calls bindItem,
        // is not re-entered.
        super.onBindViewHolder(item,position,holder);
        bindEntity(holder,item);
    }
}
