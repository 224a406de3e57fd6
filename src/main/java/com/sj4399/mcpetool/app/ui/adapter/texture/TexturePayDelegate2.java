/*
 * Adapter delegate over mixed DisplayItem lists that claims TexturePayEntity rows and binds them
 * through the inherited paid-texture binding, attaching the item click listener first.
 */
package com.sj4399.mcpetool.app.ui.adapter.texture;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;

public class TexturePayDelegate2 extends TexturePayDelegate {

    public TexturePayDelegate2(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public boolean isForViewType(@NonNull Object data, int position) {
        return matchesPayItem((DisplayItem) data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindPayItem((DisplayItem) data, position, holder);
    }

    /**
     * Only the instanceof check decides. Position is ignored, so a pay entity at any index
     * matches, and every other DisplayItem returns false.
     */
    public boolean matchesPayItem(@NonNull DisplayItem item, int position) {
        if (item instanceof TexturePayEntity) {
            return true;
        }
        return false;
    }

    /**
     * The cast to TexturePayEntity relies on matchesPayItem having accepted this item.
     * bindPayTexture then fills the row from it.
     */
    public void bindPayItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        setClickListener(holder.itemView, item, position);
        bindPayTexture(holder, (TexturePayEntity) item);
    }
}
