/*
 * Binds transmit-point rows: a title plus either a text view or a selection checkbox, depending on
 * whether the entity is in edit mode. It accepts every item, so anything the delegate manager asks
 * about is cast to TransmitPointEntity.
 */
package com.sj4399.mcpetool.app.ui.adapter.modify;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;

public class TransmitPointDelegate extends BaseItemAdapter {

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return acceptsEntity((TransmitPointEntity) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindTransmitPoint((TransmitPointEntity) item, position, holder);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_transmit;
    }

    public TransmitPointDelegate(Context context) {
        super(context, 0);
    }

    public boolean acceptsEntity(@NonNull TransmitPointEntity item, int position) {
        return true;
    }

    public void bindTransmitPoint(@NonNull TransmitPointEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The base adapter binds first, then this method sets the title and the mode-dependent
        // views.
        super.onBindViewHolder(item, position, holder);

        holder.setText(R.id.tv_transmit_title, item.getTitle());

        CheckBox cbSelect = (CheckBox) holder.findView(R.id.cb_transmit_select);
        TextView tvTp = (TextView) holder.findView(R.id.tv_tramsmit_tp);

        // The two views are mutually exclusive: in edit mode the checkbox shows and the text view
        // is gone, and outside edit mode it is the reverse.
        tvTp.setVisibility(item.isEdit() ? View.GONE : View.VISIBLE);
        cbSelect.setVisibility(!item.isEdit() ? View.GONE : View.VISIBLE);
        // The checked state is set from the entity on every bind, so a recycled holder never keeps
        // a previous row's check mark.
        cbSelect.setChecked(item.isSelected());
    }
}
