/*
 * Binds the header row of the local skin list, whose reset button forwards clicks to an
 * OnSkinResetClickListener along with the bound entity and position. matchesViewType answers false
 * for every entity and position. The constructor passes its max argument unchanged to the base
 * adapter.
 */
package com.sj4399.mcpetool.app.ui.adapter.localresource;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.data.source.entities.LocalSkinEntity;

public class SkinLocalResourceHeadDelegate extends BaseItemAdapter {

    /**
     * Set through setOnSkinResetClickListener and called directly from the reset button's click
     * handler.
     */
    private OnSkinResetClickListener skinResetListener;


    /**
     * Receives the clicked button, the bound skin entity and its adapter position.
     */
    public interface OnSkinResetClickListener<T> {
        void onSKinResetClick(View v, LocalSkinEntity entity, int position);
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matchesViewType((LocalSkinEntity) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindSkinHead((LocalSkinEntity) item, position, holder);
    }

    public SkinLocalResourceHeadDelegate(Context context, int max) {
        super(context, max);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_local_skin_head;
    }

    public boolean matchesViewType(@NonNull LocalSkinEntity item, int viewType) {
        return false;
    }

    /**
     * Delegates the base binding first, then attaches a new click listener on each bind so the
     * captured entity and position match the current row.
     */
    public void bindSkinHead(@NonNull final LocalSkinEntity entity, final int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(entity, position, holder);
        Button resetbtn = (Button) holder.findView(R.id._btn_local_skin_reset);
        resetbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check is made here, so the reset listener must be set before the button
                // can be clicked.
                skinResetListener.onSKinResetClick(v, entity, position);
            }
        });

    }

    public void setOnSkinResetClickListener(OnSkinResetClickListener skinResetListener) {
        this.skinResetListener = skinResetListener;
    }

}
