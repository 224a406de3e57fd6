/*
 * Binds skin rows inside a mixed DisplayItem list: it claims only items that are SkinEntity,
 * attaches the row click listener and fills the row through bindSkinItem.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

/**
 * [皮肤实体委托]
 */
public class SkinEntityDelegate2 extends SkinItemDelegate<DisplayItem> {


    public SkinEntityDelegate2(Context context, int layoutRes) {
        super(context, layoutRes);
    }


    @Override
    public boolean isForViewType(@NonNull DisplayItem item, int position) {
        return item instanceof SkinEntity;
    }

    @Override
    public void onBindViewHolder(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The base onBindViewHolder is not called here; the click listener is set directly on the
        // row view instead, and the cast below relies on isForViewType accepting only SkinEntity.
        setClickListener(holder.itemView, item, position);
        SkinEntity skin = (SkinEntity) item;
        bindSkinItem(holder, skin);
    }

}
