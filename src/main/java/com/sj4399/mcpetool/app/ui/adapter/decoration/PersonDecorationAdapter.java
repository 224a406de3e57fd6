/*
 * Shows a DecorationEntity of type 0 as a decoration tile. The type check decides that this
 * adapter owns the row. Binding loads the entity's icon into the tile and frames it red when its
 * state is 2 and gray otherwise. Any item given to it must be a DecorationEntity, because both
 * entry points cast before delegating.
 */
package com.sj4399.mcpetool.app.ui.adapter.decoration;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.DecorationEntity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;

public class PersonDecorationAdapter extends BaseItemAdapter {

    public PersonDecorationAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_person_decoration;
    }

    @Override
    public boolean isForViewType(@NonNull Object t, int position) {
        DecorationEntity data = (DecorationEntity) t;
        return isPersonDecoration(data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object t, int position, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        DecorationEntity data = (DecorationEntity) t;
        bindPersonDecoration(data, position, baseRecyclerViewHolder);
    }

    public boolean isPersonDecoration(@NonNull DecorationEntity item, int position) {
        // Only type 0 is accepted. PersonDecorationHeadAdapter takes every nonzero type, so the
        // two split DecorationEntity rows between them with no overlap.
        return item.getType() == 0;
    }

    public void bindPersonDecoration(@NonNull DecorationEntity item, int position, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        super.onBindViewHolder(item, position, baseRecyclerViewHolder);
        ImageView imgDecoration = (ImageView) baseRecyclerViewHolder.findView(R.id.img_person_decoration);
        RelativeLayout rlBg = (RelativeLayout) baseRecyclerViewHolder.findView(R.id.rl_person_decoration_bg);
        ImageLoaderFactory.create(mContext)
                .loadImage(imgDecoration, item.getIcon());
        // For example, state 2 gives the red background and state 1 the gray one. Both branches
        // assign a background, so a reused view never keeps the frame of an earlier item.
        if (item.getState() == 2) {
            rlBg.setBackgroundResource(R.drawable.bg_person_decoration_item_red);
        } else {
            rlBg.setBackgroundResource(R.drawable.bg_person_decoration_item_gray);
        }
    }
}
