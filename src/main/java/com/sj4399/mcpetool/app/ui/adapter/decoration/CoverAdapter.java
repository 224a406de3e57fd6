/*
 * Renders one shop row as a cover card. isForViewType accepts any AssetShopEntity, and
 * onBindViewHolder passes the item to bindCover. bindCover fills in the title, a formatted price,
 * an optional label badge and the cover image. The item must be a DisplayItem, since both entry
 * points cast to it before delegating.
 */
package com.sj4399.mcpetool.app.ui.adapter.decoration;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.AssetShopEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class CoverAdapter extends BaseItemAdapter {

    public CoverAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_cover;
    }

    @Override
    public boolean isForViewType(@NonNull Object t, int position) {
        DisplayItem data = (DisplayItem) t;
        // The position is passed along, but the decision rests only on the runtime class of the
        // item.
        return isCover(data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object t, int position, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        DisplayItem data = (DisplayItem) t;
        bindCover(data, position, baseRecyclerViewHolder);
    }

    public boolean isCover(@NonNull DisplayItem item, int position) {
        return item instanceof AssetShopEntity;
    }

    public void bindCover(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        // Runs the base binding first, then sets the card's own views on top of it.
        super.onBindViewHolder(item, position, baseRecyclerViewHolder);
        AssetShopEntity shopEntity = (AssetShopEntity) item;
        ImageView imgCover = (ImageView) baseRecyclerViewHolder.findView(R.id.img_cover);
        TextView tvTitle = (TextView) baseRecyclerViewHolder.findView(R.id.tv_cover_title);
        TextView tvCoins = (TextView) baseRecyclerViewHolder.findView(R.id.tv_cover_coins);
        ImageView imgNew = (ImageView) baseRecyclerViewHolder.findView(R.id.img_cover_new);
        tvTitle.setText(shopEntity.getTitle());
        // The coin value goes into the price label through %s, so a coin of 30 reads "价格:  30助币".
        tvCoins.setText(String.format("价格:  %s助币", shopEntity.getCoin()));
        // getLabelIcon must not return null, because isEmpty is called on it directly. An empty
        // string hides the badge. Both branches set visibility because a recycled row keeps the
        // state of the item it showed before.
        if(shopEntity.getLabelIcon().isEmpty()) {
            imgNew.setVisibility(View.GONE);
        } else {
            imgNew.setVisibility(View.VISIBLE);
            ImageLoaderFactory.create(mContext)
                    .loadImage(imgNew, shopEntity.getLabelIcon());
        }
        // The cover image loads on every bind, whether or not the badge is shown.
        ImageLoaderFactory.create(mContext)
                .loadImage(imgCover, shopEntity.getIcon());

    }
}
