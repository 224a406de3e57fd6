/*
 * Binds paid map rows in a MapEntity list, claiming only the MapPayEntity instances. Each bind
 * runs the base bind and then BasePayMapAdapter.bindPayEntity, which sets up the fields and the
 * download button.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;

public class PayEntityAdapter extends BasePayMapAdapter<MapEntity> {
    public PayEntityAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public boolean isForViewType(@NonNull MapEntity t, int position) {
        // This is the counterpart of FreeEntityAdapter's check, so each MapEntity is claimed by
        // exactly one of the two.
        return t instanceof MapPayEntity;
    }

    @Override
    public void onBindViewHolder(@NonNull MapEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The cast is valid because isForViewType accepted only MapPayEntity.
        super.onBindViewHolder(entity, position, holder);

        MapPayEntity payEntity = (MapPayEntity) entity;
        bindPayEntity(holder, payEntity);
    }
}
