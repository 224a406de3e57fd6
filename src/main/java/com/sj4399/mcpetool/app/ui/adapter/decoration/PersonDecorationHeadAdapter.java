/*
 * Binds the head row for DecorationEntity items with a nonzero type, switching between two looks
 * inside one view. Type 1 shows the exchange area with no background, and type 2 shows the cancel
 * icon on a gray background. isForViewType and onBindViewHolder cast the item and forward to the
 * typed helpers.
 */
package com.sj4399.mcpetool.app.ui.adapter.decoration;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.DecorationEntity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;

public class PersonDecorationHeadAdapter extends BaseItemAdapter {

    public PersonDecorationHeadAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_person_decoration_head;
    }

    @Override
    public boolean isForViewType(@NonNull Object t, int position) {
        DecorationEntity data = (DecorationEntity) t;
        return isPersonDecorationHead(data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object t, int position, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        DecorationEntity data = (DecorationEntity) t;
        bindPersonDecorationHead(data, position, baseRecyclerViewHolder);
    }

    public boolean isPersonDecorationHead(@NonNull DecorationEntity item, int position) {
        // Every nonzero type is accepted, but only types 1 and 2 change any view in the binding
        // below.
        return item.getType() != 0;
    }

    public void bindPersonDecorationHead(@NonNull DecorationEntity item, int position, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        super.onBindViewHolder(item, position, baseRecyclerViewHolder);
        ImageView imgCancel = (ImageView) baseRecyclerViewHolder.findView(R.id.img_decoration_cancel);
        LinearLayout llExchange = (LinearLayout) baseRecyclerViewHolder.findView(R.id.ll_decoration_exchange);
        RelativeLayout rlHead = (RelativeLayout) baseRecyclerViewHolder.findView(R.id.rl_decoration_head);

        // Each branch sets all three views, since a recycled head row may last have been bound to
        // the other type.
        if (item.getType() == 1) {
            imgCancel.setVisibility(View.GONE);
            llExchange.setVisibility(View.VISIBLE);
            // Resource id 0 clears the background instead of naming a drawable.
            rlHead.setBackgroundResource(0);
        } else if (item.getType() == 2) {
            imgCancel.setVisibility(View.VISIBLE);
            llExchange.setVisibility(View.GONE);
            rlHead.setBackgroundResource(R.drawable.bg_person_decoration_item_gray);
        }
    }
}
