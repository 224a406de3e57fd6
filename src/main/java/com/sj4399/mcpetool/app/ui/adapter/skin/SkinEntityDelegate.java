/*
 * Concrete skin list row for SkinEntity items that reuses SkinItemDelegate's layout, detail
 * binding and download button. The generic overrides cast the item to DisplayItem and forward to
 * matchesSkinEntity and bindSkinEntity.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

/**
 * 皮肤资源通用ModelItem
 */
public class SkinEntityDelegate extends SkinItemDelegate {

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matchesSkinEntity((DisplayItem) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindSkinEntity((DisplayItem) item, position, holder);
    }

    public SkinEntityDelegate(Context context, int type) {
        super(context, type);
    }

    public boolean matchesSkinEntity(@NonNull DisplayItem item, int position) {
        return item instanceof SkinEntity;
    }

    public void bindSkinEntity(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The whole row is registered with the base click handling first; super.onBindViewHolder
        // is not called, and bindSkinItem then fills the row and the download button.
        setClickListener(holder.itemView, item, position);
        bindSkinItem(holder, (SkinEntity) item);
    }
}
