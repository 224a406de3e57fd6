/*
 * Concrete adapter for unlock records: it takes every UnlockedRecordEntity and binds it by running
 * the base class's onBindViewHolder, then UnlockedRecordBaseAdapter.bindEntity, on the
 * unlock-record layout the base class supplies.
 */
package com.sj4399.mcpetool.app.ui.adapter.withdrawals;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.UnlockedRecordEntity;

public class UnlockedRecordAdapter extends UnlockedRecordBaseAdapter<UnlockedRecordEntity> {

    @Override
    public boolean isForViewType(@NonNull UnlockedRecordEntity item, int position) {
        return accepts(item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull UnlockedRecordEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindItem(item, position, holder);
    }

    public UnlockedRecordAdapter(Context context) {
        super(context, 0);
    }

    public boolean accepts(@NonNull UnlockedRecordEntity item, int position) {return true;}

    public void bindItem(@NonNull UnlockedRecordEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The inherited onBindViewHolder is called explicitly, so control does not loop back
        // through this class's override.
        super.onBindViewHolder(item, position, holder);
        bindEntity(holder, item);
    }
}
