/*
 * Adapter delegate for paid rows in a list of TextureEntity objects: it accepts entries that are
 * TexturePayEntity instances and binds them with the inherited paid-texture helpers. Both
 * framework callbacks cast the raw Object to TextureEntity first, so any other item type throws
 * ClassCastException rather than being rejected.
 */
package com.sj4399.mcpetool.app.ui.adapter.texture;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;

public  class TexturePayEntityDelegate extends TexturePayDelegate {

    public TexturePayEntityDelegate(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public boolean isForViewType(@NonNull Object data, int position) {
        return matchesPayEntity((TextureEntity) data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindPayEntity((TextureEntity) data, position, holder);
    }

    public boolean matchesPayEntity(@NonNull TextureEntity entity, int position) {
        if (entity instanceof TexturePayEntity) {
            return true;
        }
        return false;
    }

    /**
     * The narrowing cast relies on matchesPayEntity having returned true for this entity. The
     * click listener is set before the paid fields are bound.
     */
    public void bindPayEntity(@NonNull TextureEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        setClickListener(holder.itemView, entity, position);
        bindPayTexture(holder, (TexturePayEntity) entity);
    }
}
