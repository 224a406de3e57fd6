/*
 * Binds rows of a list that holds only paid maps: every item is accepted, and the base bind is
 * followed by BasePayMapAdapter.bindPayEntity.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;

public class PayItemAdapter extends BasePayMapAdapter<MapPayEntity> {
    public PayItemAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public boolean isForViewType(@NonNull MapPayEntity item, int position){
        // Every item is claimed, so this delegate suits lists with no other row types.
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull MapPayEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The base bind runs before the paid fields and the download button are set.
        super.onBindViewHolder(entity, position, holder);

        bindPayEntity(holder, entity);
    }
}
