/*
 * Binds every WithdrawalsRecordEntity row through the base adapter's binding and then the base
 * adapter's two-argument bindEntity.
 */
package com.sj4399.mcpetool.app.ui.adapter.withdrawals;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.WithdrawalsRecordEntity;

public class WithdrawalsRecordAdapter extends WithdrawalsRecordBaseAdapter {

    public WithdrawalsRecordAdapter(Context context) {
        // The view type is fixed at 0.
        super(context, 0);
    }

    public boolean acceptsEntity(@NonNull WithdrawalsRecordEntity entity, int position) {
        return true;
    }

    public void bindEntity(@NonNull WithdrawalsRecordEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(entity, position, holder);
        // This call matches the inherited two-argument overload, which takes the holder first, not
        // the three-argument method it sits in, so it does not recurse.
        bindEntity(holder, entity);
    }

    @Override
    public boolean isForViewType(@NonNull Object entity, int position) {
        return acceptsEntity((WithdrawalsRecordEntity) entity, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindEntity((WithdrawalsRecordEntity) entity, position, holder);
    }
}
