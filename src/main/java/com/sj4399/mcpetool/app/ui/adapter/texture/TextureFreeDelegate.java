/*
 * Adapter delegate for free texture rows in a list that holds only TextureEntity objects: it
 * accepts every entry that is not a TexturePayEntity and binds it with the inherited
 * download-texture helpers. Both framework callbacks cast the raw Object to TextureEntity, so a
 * row of another type throws ClassCastException instead of being skipped.
 */
package com.sj4399.mcpetool.app.ui.adapter.texture;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;

public class TextureFreeDelegate extends TextureDownloadDelegate {

    public TextureFreeDelegate(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public boolean isForViewType(@NonNull Object data, int position) {
        return matchesFreeEntity((TextureEntity) data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindFreeEntity((TextureEntity) data, position, holder);
    }

    /**
     * Pay entries return false, so they are left to another delegate. The position is not
     * consulted.
     */
    public boolean matchesFreeEntity(@NonNull TextureEntity entity, int position) {
        if (!(entity instanceof TexturePayEntity)) {
            return true;
        }
        return false;
    }

    public void bindFreeEntity(@NonNull TextureEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        setClickListener(holder.itemView, entity, position);
        bindTexture(holder, entity);
    }
}
