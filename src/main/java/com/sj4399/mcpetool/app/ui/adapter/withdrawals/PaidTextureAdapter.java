/*
 * Concrete adapter for paid texture records: every TexturePayEntity is accepted, and binding runs
 * the base class's onBindViewHolder before PaidTextureBaseAdapter.bindEntity fills the row.
 */
package com.sj4399.mcpetool.app.ui.adapter.withdrawals;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;

public class PaidTextureAdapter extends PaidTextureBaseAdapter<TexturePayEntity> {

    @Override
    public boolean isForViewType(@NonNull TexturePayEntity item, int position) {
        return accepts(item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull TexturePayEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindItem(item, position, holder);
    }

    public PaidTextureAdapter(Context context) {
        super(context,0);
    }

    public boolean accepts(@NonNull TexturePayEntity item, int position) {return true;}

    public void bindItem(@NonNull TexturePayEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // Calls the inherited onBindViewHolder rather than this class's override, which would
        // route back into bindItem.
        super.onBindViewHolder(item,position,holder);
        bindEntity(holder,item);
    }
}
