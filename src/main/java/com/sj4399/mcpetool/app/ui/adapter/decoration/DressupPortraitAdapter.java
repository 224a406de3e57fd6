/*
 * Renders an AssetShopEntity as a portrait dress-up card, following the same check-then-bind path.
 * isForViewType casts the item to DisplayItem and tests its class, and onBindViewHolder forwards
 * to bindDressup. Binding sets the title, the price text and the portrait image. It shows a label
 * badge only when the item has a label icon.
 */
package com.sj4399.mcpetool.app.ui.adapter.decoration;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.AssetShopEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class DressupPortraitAdapter extends BaseItemAdapter {

    public DressupPortraitAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_dressup_portrait;
    }

    @Override
    public boolean isForViewType(@NonNull Object t, int position) {
        DisplayItem data = (DisplayItem) t;
        return isDressup(data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object t, int position, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        DisplayItem data = (DisplayItem) t;
        bindDressup(data, position, baseRecyclerViewHolder);
    }

    public boolean isDressup(@NonNull DisplayItem item, int position) {
        // This is the same instanceof test as CoverAdapter.isCover, so any AssetShopEntity
        // satisfies both.
        return item instanceof AssetShopEntity;
    }

    public void bindDressup(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        super.onBindViewHolder(item, position, baseRecyclerViewHolder);
        AssetShopEntity shopEntity = (AssetShopEntity) item;
        ImageView imgDressUp = (ImageView) baseRecyclerViewHolder.findView(R.id.img_dressup);
        TextView tvTitle = (TextView) baseRecyclerViewHolder.findView(R.id.tv_dressup_title);
        TextView tvCoins = (TextView) baseRecyclerViewHolder.findView(R.id.tv_dressup_coins);
        ImageView imgNew = (ImageView) baseRecyclerViewHolder.findView(R.id.img_dressup_new);
        tvTitle.setText(shopEntity.getTitle());
        // With a coin value of 12, the price text becomes "价格:  12助币".
        tvCoins.setText(String.format("价格:  %s助币", shopEntity.getCoin()));
        // An empty label icon hides the badge, and a null one would throw here, so getLabelIcon
        // must return a non-null string. Visibility is set in both branches because row views are
        // reused.
        if(shopEntity.getLabelIcon().isEmpty()) {
            imgNew.setVisibility(View.GONE);
        } else {
            imgNew.setVisibility(View.VISIBLE);
            // The badge is loaded through Glide directly, unlike the portrait image, so a failed
            // load shows the bundled ic_dressup_new drawable.
            Glide.with(mContext).load(shopEntity.getLabelIcon())
                    .error(R.drawable.ic_dressup_new)
                    .into(imgNew);
        }
        ImageLoaderFactory.create(mContext)
                .loadImage(imgDressUp, shopEntity.getIcon());

    }
}
