/*
 * Concrete texture list adapter: it accepts every TextureEntity and binds it by running the base
 * class's onBindViewHolder and then TextureBaseAdapter.bindEntity.
 */
package com.sj4399.mcpetool.app.ui.adapter.withdrawals;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;

public class TextureAdapter extends TextureBaseAdapter<TextureEntity> {

    @Override
    public boolean isForViewType(@NonNull TextureEntity item, int position) {
        return accepts(item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull TextureEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindItem(item, position, holder);
    }

    public TextureAdapter(Context context) {
        super(context,0);
    }

    public boolean accepts(@NonNull TextureEntity item, int position) {return true;}

    public void bindItem(@NonNull TextureEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // Refers to the inherited onBindViewHolder, so the override above, which calls bindItem,
        // is not re-entered.
        super.onBindViewHolder(item,position,holder);
        bindEntity(holder,item);
    }
}
