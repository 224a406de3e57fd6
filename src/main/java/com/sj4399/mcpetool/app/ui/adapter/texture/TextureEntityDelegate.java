/*
 * Adapter delegate that claims list rows whose item is a TextureEntity but not a TexturePayEntity,
 * and binds them through the inherited download-texture binding. The framework callbacks only cast
 * the raw Object to DisplayItem and forward to the typed helpers below.
 */
package com.sj4399.mcpetool.app.ui.adapter.texture;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;

public class TextureEntityDelegate extends TextureDownloadDelegate {

    public TextureEntityDelegate(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public boolean isForViewType(@NonNull Object data, int position) {
        return matchesFreeItem((DisplayItem) data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindFreeItem((DisplayItem) data, position, holder);
    }

    /**
     * True only for a TextureEntity that is not also a TexturePayEntity. Any other DisplayItem,
     * header rows included, is left for another delegate, and the position is ignored.
     */
    public boolean matchesFreeItem(@NonNull DisplayItem item, int position) {
        if (item instanceof TextureEntity && !(item instanceof TexturePayEntity)) {
            return true;
        }
        return false;
    }

    /**
     * The click listener is attached before the texture fields are filled. The cast to
     * TextureEntity relies on matchesFreeItem having accepted this item.
     */
    public void bindFreeItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        setClickListener(holder.itemView, item, position);
        bindTexture(holder, (TextureEntity) item);
    }
}
