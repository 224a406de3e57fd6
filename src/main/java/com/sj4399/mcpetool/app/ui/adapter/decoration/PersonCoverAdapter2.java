/*
 * Shows a DecorationEntity of type 0 as a cover tile. isForViewType casts the item and checks its
 * type, and onBindViewHolder forwards to bindPersonCover. bindPersonCover loads the icon and picks
 * a red or gray frame from the entity's state. Items passed in must be DecorationEntity instances,
 * or the casts throw.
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

public class PersonCoverAdapter2 extends BaseItemAdapter {

    public PersonCoverAdapter2(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_person_cover;
    }

    @Override
    public boolean isForViewType(@NonNull Object t, int position) {
        DecorationEntity data = (DecorationEntity) t;
        return isPersonCover(data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object t, int position, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        DecorationEntity data = (DecorationEntity) t;
        bindPersonCover(data, position, baseRecyclerViewHolder);
    }

    public boolean isPersonCover(@NonNull DecorationEntity item, int position) {
        // Type 0 is the only value accepted. PersonCoverHeadAdapter accepts every other type, so
        // each DecorationEntity matches exactly one of the two.
        return item.getType() == 0;
    }

    public void bindPersonCover(@NonNull DecorationEntity item, int position, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        super.onBindViewHolder(item, position, baseRecyclerViewHolder);
        ImageView imgCover = (ImageView) baseRecyclerViewHolder.findView(R.id.img_person_cover);
        RelativeLayout rlBg = (RelativeLayout) baseRecyclerViewHolder.findView(R.id.rl_person_cover_bg);
        ImageLoaderFactory.create(mContext)
                .loadImage(imgCover, item.getIcon());
        // State 2 selects the red frame, and any other state, such as 0 or 1, gets gray. Setting
        // the background in both branches keeps a recycled tile from showing the previous item's
        // frame.
        if (item.getState() == 2) {
            rlBg.setBackgroundResource(R.drawable.bg_person_decoration_item_red);
        } else {
            rlBg.setBackgroundResource(R.drawable.bg_person_decoration_item_gray);
        }
    }
}
