/*
 * Draws the section header for items that are ShopDecorationTitleEntity instances. The header text
 * comes from the constructor, not from the item. Every header row bound by one instance therefore
 * shows the same title next to a green vertical-line drawable.
 */
package com.sj4399.mcpetool.app.ui.adapter.decoration;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ShopDecorationTitleEntity;

public class ShopDecorationHeaderAdapter extends BaseItemAdapter {
    /**
     * Set once in the constructor and read on each bind; nothing here changes it afterwards.
     */
    private String title;

    public ShopDecorationHeaderAdapter(Context context, int viewType, String title) {
        super(context, viewType);
        this.title = title;
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_dressup_portrait_header;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        DisplayItem data = (DisplayItem) item;
        return isShopTitle(data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        DisplayItem data = (DisplayItem) item;
        bindShopTitle(data, position, baseRecyclerViewHolder);
    }

    public boolean isShopTitle(@NonNull DisplayItem item, int position) {
        // Only the item's class matters; none of its fields are read when binding.
        return item instanceof ShopDecorationTitleEntity;
    }

    public void bindShopTitle(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        super.onBindViewHolder(item, position, baseRecyclerViewHolder);
        McModuleHeaderTitle mTitle = (McModuleHeaderTitle) baseRecyclerViewHolder.findView(R.id.mctitle_shopdress_header);
        // Padding, title and line drawable are all reapplied on each bind, so a reused header view
        // gets the same look every time.
        mTitle.setLayoutPadding(0);
        mTitle.setTitle(title, ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_green));
    }

}
