/*
 * Renders the map carousel row for MapBannerEntity items using the common banner layout. Binding
 * passes the entity's carousel list to the inherited bindBanners.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BannerAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapBannerEntity;

public class MapBannerAdapter extends BannerAdapter<DisplayItem> {
    public MapBannerAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_comm_banner;
    }

    @Override
    public boolean isForViewType(@NonNull DisplayItem item, int position) {
        // Only banner entities are claimed; other DisplayItem types go to the other delegates.
        return item instanceof MapBannerEntity;
    }

    @Override
    public void onBindViewHolder(@NonNull DisplayItem t, int position, @NonNull BaseRecyclerViewHolder holder) {
        final MapBannerEntity map = (MapBannerEntity) t;
        // The cast relies on isForViewType. The carousel list is passed along with the fixed value
        // 3; the base onBindViewHolder is not called.
        bindBanners(holder, map.getCarousel(), 3);
    }
}
