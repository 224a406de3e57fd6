/*
 * Binds paid texture rows: every TexturePayEntity is accepted, and each bind runs the base bind
 * and then the inherited bindPayTexture.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.app.ui.adapter.texture.TexturePayDelegate;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;

public class TexturePayItemAdapter extends TexturePayDelegate<TexturePayEntity> {


    public TexturePayItemAdapter(Context context) {
        // The value 0 is passed as the layout resource id to the base constructor.
        super(context, 0);
    }

    public boolean isForViewType(@NonNull TexturePayEntity entity, int position){
        // Every item is claimed, so this delegate suits lists containing only paid textures.
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull TexturePayEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The base bind runs before bindPayTexture fills the texture row.
        super.onBindViewHolder(entity, position, holder);

        bindPayTexture(holder, entity);
    }


}
