/*
 * Renders a SkinBannerEntity as a carousel banner through the shared BannerAdapter helpers. The
 * generic overrides cast the item to DisplayItem and forward to matchesBanner and bindBanner.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BannerAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.SkinBannerEntity;

/**
 * 皮肤banner
 */
public class SkinBannerDelegate extends BannerAdapter {

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matchesBanner((DisplayItem) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindBanner((DisplayItem) item, position, holder);
    }

    public SkinBannerDelegate(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_comm_banner;
    }

    public boolean matchesBanner(@NonNull DisplayItem item, int position) {
        return item instanceof SkinBannerEntity;
    }

    public void bindBanner(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        SkinBannerEntity bannerEntity = (SkinBannerEntity) item;
        // Unlike the other delegates here, this method does not call super.onBindViewHolder. All
        // binding goes through the base bindBanners helper, which receives the entity's carousel
        // list and a third argument of 0.
        bindBanners(holder, bannerEntity.getCarousel(), 0);
    }

}
