/*
 * Binds a section heading row: the delegate claims ResourceTitleHeaderEntity items and sets the
 * title text on a McModuleHeaderTitle with an orange vertical-line drawable. The padding depends
 * on the adapter position, so a heading in the first row sits flush with the top of the list.
 */
package com.sj4399.mcpetool.app.ui.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ResourceTitleHeaderEntity;

/**
 * Shows a section title (ResourceTitleHeaderEntity); the first one has no top padding.
 */
public class ResourceTitleHeaderDelegate extends BaseItemAdapter {

    public ResourceTitleHeaderDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_common_home_title;
    }

    @Override
    public boolean isForViewType(@NonNull Object items, int position) {
        return isTitleHeaderItem((DisplayItem) items, position);
    }

    public boolean isTitleHeaderItem(@NonNull DisplayItem item, int viewTypePosition) {
        // Matching is by runtime type only; the position argument is ignored here.
        if (item instanceof ResourceTitleHeaderEntity) {
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull Object items, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindTitleHeaderItem((DisplayItem) items, position, holder);
    }

    public void bindTitleHeaderItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        ResourceTitleHeaderEntity entity = (ResourceTitleHeaderEntity) item;
        McModuleHeaderTitle moduleTitle = (McModuleHeaderTitle) holder.findView(R.id.resource_module_title);

        moduleTitle.setTitle(entity.getTitle(), ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_orange));
        // position is the adapter position, not the index among headings. Position 0 gets no
        // padding, and any later heading gets 10dp converted to pixels, e.g. about 30px at 3x
        // density. Both branches set the padding, so a recycled view never keeps its old value.
        if (position == 0) {
            moduleTitle.setLayoutPadding(0);
        } else {
            moduleTitle.setLayoutPadding(DensityUtils.dp2px(mContext, 10.0F));
        }
    }
}
