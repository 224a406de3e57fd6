/*
 * Binds skin entries in a recycler list: isForViewType accepts every item at any position, and
 * each bind runs the base item binding before filling the row through bindSkinItem.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

/**
 * [接受所有皮肤的adapter]
 */
public class SkinAllDelegate extends SkinItemDelegate<SkinEntity> {

    public SkinAllDelegate(Context context) {
        super(context, 0);
    }

    @Override
    public boolean isForViewType(@NonNull SkinEntity item, int position) {
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull SkinEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        bindSkinItem(holder, item);
    }

}
