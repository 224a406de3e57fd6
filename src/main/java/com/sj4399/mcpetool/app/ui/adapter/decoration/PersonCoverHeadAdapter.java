/*
 * Supplies the layout for DecorationEntity rows whose type is not 0. Binding only runs the
 * base-class binding and sets nothing from the item, so the row shows whatever the layout itself
 * defines.
 */
package com.sj4399.mcpetool.app.ui.adapter.decoration;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.DecorationEntity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;

public class PersonCoverHeadAdapter extends BaseItemAdapter {

    public PersonCoverHeadAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_person_cover_head;
    }

    @Override
    public boolean isForViewType(@NonNull Object t, int position) {
        DecorationEntity data = (DecorationEntity) t;
        return isPersonCoverHead(data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object t, int position, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        DecorationEntity data = (DecorationEntity) t;
        bindPersonCoverHead(data, position, baseRecyclerViewHolder);
    }

    public boolean isPersonCoverHead(@NonNull DecorationEntity item, int position) {
        // This is the exact complement of PersonCoverAdapter2.isPersonCover, so type 1, type 2 and
        // any other nonzero value all land here.
        return item.getType() != 0;
    }

    public void bindPersonCoverHead(@NonNull DecorationEntity item, int position, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        super.onBindViewHolder(item, position, baseRecyclerViewHolder);

    }
}
